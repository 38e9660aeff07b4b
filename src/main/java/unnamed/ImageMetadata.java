/*
 * A frame's metadata: the rotation that makes it upright.
 */
package unnamed;

public interface ImageMetadata {
    int getRotationDegrees();
}
