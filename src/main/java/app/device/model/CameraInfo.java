/*
 * An immutable holder of a camera's name, type and orientation, all as strings.
 */
package app.device.model;

public final class CameraInfo {
    public final String cameraName;
    public final String cameraType;
    public final String cameraOrientation;
    public CameraInfo(String cameraName, String cameraType, String cameraOrientation) {
        this.cameraName = cameraName;
        this.cameraType = cameraType;
        this.cameraOrientation = cameraOrientation;
    }

    @Override
    public final String toString() {
        // Each field is printed inside single quotes, and a null field appears as null within
        // them.
        return "CameraInfo{cameraName='" + this.cameraName + "', cameraType='" + this.cameraType + "', cameraOrientation='" + this.cameraOrientation + "'}";
    }
}
