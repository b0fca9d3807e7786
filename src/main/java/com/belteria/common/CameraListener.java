package com.belteria.common;

/**
 * Receives the photo taken through Tool.enterCamera.
 */
public interface CameraListener
{
    /**
     * @param data the photo as JPEG bytes, or null when the camera gave none
     * @return whether the photo was taken up
     */
    public boolean onPhotoBack(byte[] data);
}
