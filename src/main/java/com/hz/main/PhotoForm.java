/*
 * Builds a camera form that shows a live viewfinder, captures one still image and then shows a
 * preview from which the photo can be uploaded. createJ2MECamera detects the snapshot encoding,
 * opens the camera with an image locator or else a video locator, and returns null if neither
 * works. logic then runs a two-state flow held in the inherited type field. OK in the viewfinder
 * state captures bytes into a Photo and switches to the upload state. The camera is released after
 * capture or on Back.
 */
package com.hz.main;

import com.hz.common.Utilities;
import com.hz.core.Photo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class PhotoForm extends GameForm
{
    /**
     * Both are set by initCamera and cleared by destroyCamera; the control comes from the player
     * and is only used while the player exists.
     */
    Player videoPlayer;
    VideoControl videoControl;
    /**
     * 0 means no supported snapshot encoding was reported, 1 means JPEG and 2 means PNG, as
     * assigned by getSnapshotType.
     */
    byte snapShotType;
    /**
     * TYPE_PHOTO marks the live viewfinder state and TYPE_UPLOAD the preview state; logic branches
     * on which one the type field holds.
     */
    public static final byte TYPE_PHOTO = 100;
    public static final byte TYPE_UPLOAD = 101;
    Photo photo;
    byte[] imgData;
    public PhotoForm()
    {
        super(0, "");
    }

    /**
     * Deletes from the last index downward so the indices still to be deleted stay valid as items
     * shift.
     */
    private void deleteAllComponent()
    {
        int size = size();
        for(int index = size - 1; index >= 0; index --)
        {
            delete(index);
        }
    }
    /**
     * Each resource is nulled after release, so repeated calls do nothing. stop and close failures
     * are swallowed so the player reference is still cleared.
     */
    private final void destroyCamera()
    {
        if(videoControl != null)
        {
            videoControl = null;
        }
        if(videoPlayer != null)
        {
            try
            {
                videoPlayer.stop();
            }
            catch (Exception e) {
            }

            try
            {
                videoPlayer.close();
            }
            catch (Exception e) {
            }

            videoPlayer = null;
        }
    }
    /**
     * Opens the given capture locator, realizes the player to get its VideoControl, embeds the
     * viewfinder as a form item inset 3 pixels and starts it. It returns false and releases
     * everything on a null player, a missing control or any exception.
     */
    private boolean initCamera(final String captureType)
    {

        boolean isSuccess = false;
        try
        {
            // Releases any earlier player, so retrying with a second locator does not leave the
            // first one open.
            destroyCamera();
            videoPlayer = Manager.createPlayer(captureType);
            if(videoPlayer == null)
            {
                isSuccess =  false;
            }
            else
            {
                // The player has to be realized before getControl can return a VideoControl.
                videoPlayer.realize();

                videoControl = (VideoControl)videoPlayer.getControl("VideoControl");
                if(videoControl == null)
                {
                    isSuccess =  false;
                }
                else
                {
                    append((Item)videoControl.initDisplayMode(
                        VideoControl.USE_GUI_PRIMITIVE, null));

                    // Subtracting 6 leaves the 3-pixel margin on each side set by
                    // setDisplayLocation; a 240x320 form gives a 234x314 viewfinder.
                    int width = getWidth() - 6;
                    int height =  getHeight() - 6;


                    videoControl.setDisplayLocation(3, 3);
                    videoControl.setDisplaySize(width, height);


                    videoPlayer.start();

                    isSuccess =  true;
                }
            }
        }
        catch (Exception e) {isSuccess =  false;}
        if(!isSuccess)
        {
            destroyCamera();
        }
        return isSuccess;
    }

    /**
     * Prefers JPEG over PNG, so a property listing both yields 1. It returns 0 when the property
     * is absent or names neither.
     */
    private static final byte getSnapshotType()
    {
        String snapShot = System.getProperty("video.snapshot.encodings");
        int type = 0;
        if (snapShot != null)
        {
            snapShot = snapShot.toLowerCase();
            if (snapShot.indexOf("jpeg") >= 0)
            {
                type = 1;
            }
            else if (snapShot.indexOf("png") >= 0)
            {
                type = 2;
            }
        }

        return (byte)type;
    }
    /**
     * Chooses a landscape or portrait target size from the source orientation, clamps it to the
     * source size, builds the settings string and takes one snapshot. It returns null if no
     * encoding was detected or on any exception, and it releases the camera in every case.
     */
    public byte[] getSnapShotPhoto()
    {
        byte[] imgData = null;
        try
        {
            //取得视频源的大小
            int videoWidth = videoControl.getSourceWidth();
            int videoHeight = videoControl.getSourceHeight();
            if ((snapShotType != 0))
            {
                String settings = null;
                int imgWidth;
                int imgHeight;
                if (snapShotType == 1)
                {
                    if(videoWidth > videoHeight)
                    {
                        imgWidth = 288;
                        imgHeight = 216;
                    }
                    else
                    {
                        imgWidth = 216;
                        imgHeight = 288;
                    }
                    // Clamping keeps the request within the source. A 320x240 source gives
                    // 288x216, while a 200x150 source gives 200x150.
                    if(imgWidth > videoWidth)
                    {
                        imgWidth = videoWidth;
                    }
                    if(imgHeight > videoHeight)
                    {
                        imgHeight = videoHeight;
                    }

                    settings = "encoding=jpeg&quality=" + 80  +
                               "&width=" + imgWidth + "&height=" + imgHeight;
                }
                // PNG requests a smaller 160x120 target, clamped the same way.
                if (snapShotType == 2)
                {
                    if(videoWidth > videoHeight)
                    {
                        imgWidth = 160;
                        imgHeight = 120;
                    }
                    else
                    {
                        imgWidth = 120;
                        imgHeight = 160;
                    }
                    if(imgWidth > videoWidth)
                    {
                        imgWidth = videoWidth;
                    }
                    if(imgHeight > videoHeight)
                    {
                        imgHeight = videoHeight;
                    }

                    settings = "encoding=png&width=" + imgWidth + "&height=" + imgHeight;

                }

                imgData = getSnapShortData(settings);
            }
        }
        catch (Exception e)
        {
            imgData = null;
        }
        destroyCamera();

        return imgData;
    }

    /**
     * When Photo.isSetPhoto is false the settings are replaced by null, which requests the
     * device's default snapshot format. A failed snapshot clears that flag, so later captures also
     * use the default format.
     */
    private byte[] getSnapShortData(final String property)
    {
        byte[] imgData = null;
        try
        {
            //如果不是允许设置
            String str_property = property;
            if(!Photo.isSetPhoto)
            {
                str_property = null;
            }
            imgData = videoControl.getSnapshot(str_property);
        }
        catch (Exception e)
        {
            Photo.isSetPhoto = false;
            imgData = null;
        }
        // Releases the camera right after capture, so the destroyCamera call in getSnapShotPhoto
        // then finds nothing left to release.
        destroyCamera();
        return imgData;
    }

    /**
     * Returns null when neither locator opens, so the caller must check the result. The encoding
     * is detected once here and kept for the form's lifetime.
     */
    public static GameForm createJ2MECamera()
    {
        boolean isSuccess = false;
        PhotoForm gameForm = new PhotoForm();
        gameForm.type = TYPE_PHOTO;
        gameForm.snapShotType = getSnapshotType();
        isSuccess = gameForm.initCamera("capture://image");
        if(!isSuccess) isSuccess = gameForm.initCamera("capture://video");
        if(!isSuccess)
        {
            gameForm = null;
        }
        else
        {
            gameForm.setListener();
        }
        return gameForm;
    }
    /**
     * Switches to the upload state by removing the viewfinder item, swapping OK for Upload and
     * putting the photo size in the title. With no photo or no view image only Back is offered.
     */
    private final void createPhotoPreview()
    {
        deleteAllComponent();
        removeCommand(cmdOK);
        removeCommand(cmdBack);
        type = TYPE_UPLOAD;
        if(photo == null)
        {
            setTitle(Utilities.manageString("拍照预览(%U)", "photo null"));
            addCommand(cmdBack);
        }
        else
        {
            Image img = photo.viewImage;
            if(img == null)
            {
                setTitle(Utilities.manageString("拍照预览(%U)", "img null"));
                addCommand(cmdBack);
            }
            else
            {
                int lenght = photo.getDataLength();
                // Size in K with one truncated decimal: 2560 bytes gives 2560/1024 = 2 and
                // (512*10)/1024 = 5, so "2.5K".
                String info = img.getWidth() + "x" + img.getHeight() + "," + (lenght /1024) + "." + ((lenght %1024) * 10 / 1024) +"K";
                setTitle("(" + info + ")");
                ImageItem itemImg = new ImageItem("", img, ImageItem.LAYOUT_DEFAULT, "(空)");
                append(itemImg);
                addCommand(cmdUpload);
                addCommand(cmdBack);
            }
        }
    }

    @Override
    public void logic()
    {
        Command cmd = takeActionCmd();

        // In the upload state, Upload returns to the game and then starts the upload, while Back
        // returns without uploading.
        if(type == TYPE_UPLOAD)
        {
            if(cmd == cmdUpload)
            {
                this.okToGame();
                if(photo != null)
                 photo.doUploadPhoto();
            }
            else if(cmd == cmdBack)
            {
                this.backToGame();
            }
        }
        else
        {
            // In the viewfinder state, OK captures and passes the bytes to a new Photo tagged with
            // the encoding, then shows the preview. imgData is null after a failed capture.
            if(cmd == cmdOK)
            {
                imgData = getSnapShotPhoto();
                photo = new Photo();
                photo.setImageData(snapShotType, imgData, true);
                createPhotoPreview();
            }
            else if(cmd == cmdBack)
            {
                // Back from the viewfinder has to release the camera itself, because no snapshot
                // was taken to release it.
                backToGame();
                destroyCamera();
            }
        }
    }
}
