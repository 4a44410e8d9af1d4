/*
 * Renders a thumbnail from the local copy made by the copy step and writes it as "thumb_" plus the
 * media file name in the upload directory. It then stores that file's absolute path as the
 * thumbnail local path. inject, the listener and the injection provider must be set before
 * execute, which runs the work on a pool thread taken from the provider. The bitmap is recycled
 * whether or not the write succeeds. The listener then gets either completion or an ExceptionError
 * carrying the caught exception.
 */
package com.fensanix.agentapp.app.fileupload.job;

import android.content.Context;
import android.graphics.Bitmap;

import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import timber.log.Timber;

public class JobMakeThumbnail implements InjectJob<IUploadFileWritableData> {

    private InjectionProvider injectionProvider;
    private JobCompleteListener listener;
    private IUploadFileWritableData inject;

    @Override
    public void inject(IUploadFileWritableData data) {
        inject = data;
    }

    @Override
    public void setCompleteListener(JobCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCompleted() {
        // Done once any non-empty thumbnail path is stored; the file itself is not checked.
        return !JivoStringUtils.isEmpty(inject.getThumbnailLocalPath());
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void execute() {
        IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
        poolManager.execute(() -> {

            // Reads getLocalPath, so the copy step has to have stored a path first.
            Bitmap bitmap = JivoImageUtils.createThumbnail(inject.getLocalPath(), 355, 200);

            String uploadDirectory = JivoFileUtils.getUploadDirectory(injectionProvider.getComponent(Context.class));

            File dest = new File(uploadDirectory, "thumb_" + inject.getMediaFile().getFileName());

            if(dest.exists()){
                // try up to 10 numbered names; if all are taken, the last one is overwritten
                int i = 0;
                while(dest.exists() && ++i <= 10){
                    dest = new File(uploadDirectory, createPath("thumb_" + inject.getMediaFile().getFileName(), i));
                }

                // Example: with "thumb_a.jpg" and "thumb_a(1).jpg" through "thumb_a(10).jpg" all
                // present, the loop ends with i at 11 and dest at "thumb_a(10).jpg". That file is
                // deleted here and rewritten below.
                if(i > 10){
                    dest.delete();
                }

                Timber.i("file already exists, changing name to %s", dest.getName());
            }

            boolean success = true;
            Exception error = null;
            // Any exception from opening, compressing or flushing is caught and turned into a
            // failure instead of escaping the pool task. This includes the NullPointerException
            // raised when the bitmap is null.
            try(FileOutputStream fileOutputStream = new FileOutputStream(dest)) {
                Bitmap.CompressFormat compressFormat;
                String fileExtension = JivoFileUtils.getFileExtension(inject.getLocalPath());
                // The format comes from the source extension: any extension containing "png" in any
                // letter case gives PNG, every other one gives JPEG at quality 90.
                if(fileExtension.toLowerCase(Locale.ROOT).contains("png")){
                    compressFormat = Bitmap.CompressFormat.PNG;
                }else{
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                bitmap.compress(compressFormat,
                        90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                Timber.e(e);
                success = false;
                error = e;
            }

            // Recycled only after the stream block has ended, so the pixels stay valid during
            // compress; the check covers a null result from createThumbnail.
            if(bitmap != null){
                bitmap.recycle();
            }

            if(success){
                // On failure the thumbnail path is not set, so isCompleted keeps its earlier
                // value.
                inject.setThumbailLocalPath(dest.getAbsolutePath());
                listener.onJobCompleted(this);
            }else{
                listener.onJobFailed(this, new ExceptionError(error));
            }
        });
    }

    // inserts "(i)" before the extension, e.g. "name.ext" -> "name(i).ext", or appends it when there is none
    private String createPath(String fileName, int i) {
        // Only the last dot counts, so "thumb_a.b.png" with i = 2 gives "thumb_a.b(2).png".
        if (fileName.lastIndexOf(".") < 0) {
            return fileName + "(" + i + ")";
        }
        StringBuilder sb = new StringBuilder(fileName);
        sb.replace(fileName.lastIndexOf("."), fileName.lastIndexOf(".") + 1,  "(" + i + ").");
        return sb.toString();
    }

    @Override
    public Job construct(InjectionProvider provider) {
        return this;
    }

    @Override
    public void terminate() {
    /*nothing*/
    }
}
