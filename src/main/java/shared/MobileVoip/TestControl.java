/*
 * Declares the contract for a connection test that can be started and cancelled, with its progress
 * described by ETestState and its outcome read back through getTestInfo or getFailedInfo. A test
 * state travels as an int under VALUE_TEST_STATE and is rebuilt with ETestState.parse.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.Test.ITest;

import java.security.InvalidParameterException;

public interface TestControl extends ITest{

    public static final String BROADCASTID_TEST_CHANGED = "com.africacalls.fr.BroadCastId.TEST_CHANGED";

    public static final String VALUE_TEST_STATE = "com.africacalls.fr.Value.TEST_STATE";

    /**
     * Each id equals the constant's declaration position, so parse(getId()) returns the same
     * constant; any id outside 0..3 throws InvalidParameterException instead of returning null.
     */
    public enum ETestState {
        idle(0),
        inStep(1),
        finished_failed(2),
        finished_success(3);

        private final int id;

        ETestState(int id) {this.id = id;}
        public int getId() { return id; }

        public static ETestState parse(int id) {
            ETestState state;
            switch (id)
            {
                case 0:
                    state = ETestState.idle;
                    break;
                case 1:
                    state = inStep;
                    break;
                case 2:
                    state = finished_failed;
                    break;
                case 3:
                    state = finished_success;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return state;
        }
    }

    void StartTest(String requestId);
    void Cancel();

    String getTestInfo();

    public class FailedInfo
    {
        public boolean mConnectionPossible;
        public boolean mAudioPossible;

        public String mEmailAddress;
        public String mReportDataSubject;
        public String mReportDataBody;

        /**
         * The constructor has package access, so only types in shared.MobileVoip can create a
         * FailedInfo; once built, every field stays public and writable.
         */
        FailedInfo(boolean connectionPossible, boolean audioPossible, String emailAddress, String reportDataSubject, String reportDataBody)
        {
            mConnectionPossible = connectionPossible;
            mAudioPossible = audioPossible;

            mEmailAddress = emailAddress;
            mReportDataSubject = reportDataSubject;
            mReportDataBody = reportDataBody;
        }
    }
    FailedInfo getFailedInfo();
}
