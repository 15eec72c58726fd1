// Stand-in for the app's voice engine (the common codebase), which is outside code: only the
// members that shared.MobileVoip names, so that the library builds and runs without the engine.
package JavaVoipCommonCodebaseItf.Phone2PhoneControl;

public interface IPhone2PhoneControl
{
	class CallInformation
	{
	}
}
