// Stand-in for the app's voice engine (the common codebase), which is outside code: only the
// members that shared.MobileVoip names, so that the library builds and runs without the engine.
package JavaVoipCommonCodebaseItf.LocalAccess;

public interface ILocalAccess
{
}
