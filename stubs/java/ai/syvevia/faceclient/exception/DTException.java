// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): an error reported
// to the host, with its code and message.
package ai.syvevia.faceclient.exception;

public class DTException extends Exception {
    public enum SyveViaSdkErrorCode {
        INVALID_INPUT, INIT_NOT_CALLED, PERMISSION_NOT_GRANTED, USER_CANCELLED, FACE_NOT_DETECTED_USER_CANCELLED,
        CAMERA_NOT_FOUND, GET_CAMERA_INFO_FAILED, CAMERA_LAUNCH_FAILED, CAPTURE_FAILED, SERVER_ERROR, INTERNAL_ERROR,
        MULTIPLE_FACE, EYES_CLOSED, BLUR_FACE, FACE_MASK, NON_ALIGNED_FACE, LOW_LIGHT_IMAGE
    }

    private final SyveViaSdkErrorCode errorCode;

    public DTException(SyveViaSdkErrorCode errorCode) { this(errorCode, errorCode.name()); }

    public DTException(SyveViaSdkErrorCode errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public SyveViaSdkErrorCode getErrorCode() { return errorCode; }
    public String getErrorMessage() { return getMessage(); }
}
