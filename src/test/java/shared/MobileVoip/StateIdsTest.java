/*
 * States travel in intents as integer ids, so this checks, for every state enum, that parse turns
 * each constant's id back into that same constant. It also checks what parse does with an id no
 * constant uses. Most enums throw InvalidParameterException for such an id.
 * PhoneVerificationState, VerificationRequest.Type and VerificationRequest.ResultCode return null
 * instead, so code that parses those three must check the result for null rather than catch an
 * exception.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.InvalidParameterException;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import org.junit.Test;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;
import shared.MobileVoip.CommunicationControl.ECallState;
import shared.MobileVoip.CommunicationControl.ECallType;
import shared.MobileVoip.CommunicationControl.EP2PState;
import shared.MobileVoip.TestControl.ETestState;
import shared.MobileVoip.UserControl.ECreationState;
import shared.MobileVoip.UserControl.EProviderListState;
import shared.MobileVoip.UserControl.PhoneVerificationState;
import shared.MobileVoip.UserControl.VerificationRequest;
import shared.MobileVoip.VCCBControl.EVCCBState;

/** States travel in intents as their ids: parse must give back each constant from its id. */
public class StateIdsTest
{
	/**
	 * assertSame demands the very same constant back. If two constants shared an id, parse would
	 * return one of them for both, and the loop would fail on the other.
	 */
	private static <E> void assertParseInvertsGetId(E[] values, ToIntFunction<E> getId, IntFunction<E> parse)
	{
		for (E value : values)
		{
			assertSame(value, parse.apply(getId.applyAsInt(value)));
		}
	}

	@Test
	public void parseInvertsGetIdAndRejectsUnknownIds()
	{
		assertParseInvertsGetId(EVCCBState.values(), EVCCBState::getId, EVCCBState::parse);
		assertParseInvertsGetId(ETestState.values(), ETestState::getId, ETestState::parse);
		assertParseInvertsGetId(EButtonState.values(), EButtonState::getId, EButtonState::parse);
		assertParseInvertsGetId(EUserWishState.values(), EUserWishState::getId, EUserWishState::parse);
		assertParseInvertsGetId(ECallType.values(), ECallType::getId, ECallType::parse);
		assertParseInvertsGetId(EP2PState.values(), EP2PState::getId, EP2PState::parse);
		assertParseInvertsGetId(ECallState.values(), ECallState::getId, ECallState::parse);
		assertParseInvertsGetId(EProviderListState.values(), EProviderListState::getId, EProviderListState::parse);
		assertParseInvertsGetId(ECreationState.values(), ECreationState::getId, ECreationState::parse);
		assertParseInvertsGetId(PhoneVerificationState.values(), PhoneVerificationState::getId,
				PhoneVerificationState::parse);
		assertParseInvertsGetId(VerificationRequest.Type.values(), VerificationRequest.Type::getId,
				VerificationRequest.Type::parse);
		assertParseInvertsGetId(VerificationRequest.ResultCode.values(), VerificationRequest.ResultCode::getId,
				VerificationRequest.ResultCode::parse);

		// Each probe is an id the test expects no constant to use: ECreationState is probed below
		// zero, and every other enum above its used ids.
		assertThrows(InvalidParameterException.class, () -> EVCCBState.parse(5));
		assertThrows(InvalidParameterException.class, () -> ETestState.parse(4));
		assertThrows(InvalidParameterException.class, () -> EButtonState.parse(4));
		assertThrows(InvalidParameterException.class, () -> EUserWishState.parse(2));
		assertThrows(InvalidParameterException.class, () -> ECallType.parse(4));
		assertThrows(InvalidParameterException.class, () -> EP2PState.parse(6));
		assertThrows(InvalidParameterException.class, () -> ECallState.parse(5));
		assertThrows(InvalidParameterException.class, () -> EProviderListState.parse(3));
		assertThrows(InvalidParameterException.class, () -> ECreationState.parse(-1));
		// Unlike the enums above, these three return null for an unknown id instead of throwing.
		assertNull(PhoneVerificationState.parse(5));
		assertNull(VerificationRequest.Type.parse(3));
		assertNull(VerificationRequest.ResultCode.parse(1001));
	}
}
