/*
 * Copies the chosen media file into the upload directory and stores the copy's absolute path as
 * the upload's local path, which later steps read. inject, setCompleteListener and
 * setInjectionProvider must be called before execute. execute takes the pool manager and Context
 * from the provider and does the work on a pool thread. If a file with the same name and the same
 * length is already there, that file is reused; if its length differs, the copy gets a numbered
 * name.
 */
package com.fensanix.agentapp.app.fileupload.job;

import android.content.Context;
import android.net.Uri;

import com.fensanix.agentapp.app.fileupload.IMediaFileData;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class JobCopyFile implements InjectJob<IUploadFileWritableData> {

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
        // The step reports done as soon as any non-empty local path is stored.
        return !JivoStringUtils.isEmpty(inject.getLocalPath());
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void execute() {
        IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
        poolManager.execute(() -> {
            IMediaFileData mediaFile = inject.getMediaFile();

            File src = new File(mediaFile.getFilePath(), mediaFile.getFileName());

            String uploadDirectory = JivoFileUtils.getUploadDirectory(injectionProvider.getComponent(Context.class));

            File dest = new File(uploadDirectory, mediaFile.getFileName());

            // Example: dest "photo.jpg" exists at 2048 bytes and src is 3000 bytes, so
            // "photo(1).jpg", then "photo(2).jpg" and so on are tried until one is missing. When
            // the lengths match, dest keeps its name.
            if(dest.exists() && dest.length() != src.length()){
                // try numbered names until a free one is found
                int i = 0;
                while(dest.exists()){
                    dest = new File(uploadDirectory, createPath(mediaFile.getFileName(), ++i));
                }
                Timber.i("file already exists, changing name to %s", dest.getName());
            }

            // Skipped when a same-length file already sits at dest; that file is used as the copy
            // without being rewritten.
            if(!dest.exists()){
                if(!JivoFileUtils.saveFile(injectionProvider.getComponent(Context.class), null, Uri.fromFile(src), uploadDirectory, dest.getName())){
                    // Failure is reported with a fresh IOException that carries no message.
                    listener.onJobFailed(this, new ExceptionError(new IOException()));
                    return;
                }
            }

            String destPath = dest.getAbsolutePath();
            Timber.i("copy success to path %s", destPath);
            // Set only after the copy is confirmed, so a failed copy leaves the local path
            // unchanged.
            inject.setLocalPath(destPath);
            listener.onJobCompleted(this);
        });
    }

    // inserts "(i)" before the extension, e.g. "name.ext" -> "name(i).ext"
    private String createPath(String fileName, int i) {
        // Only the last dot is replaced, so "archive.tar.gz" with i = 1 gives "archive.tar(1).gz",
        // and "README" with i = 1 gives "README(1)".
        if(fileName.lastIndexOf(".") < 0){
            return fileName + "(" + i + ")";
        }
        StringBuilder sb = new StringBuilder(fileName);
        sb.replace(fileName.lastIndexOf("."), fileName.lastIndexOf(".") + 1,  "(" + i + ").");

        return sb.toString();
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        return this;
    }

    @Override
    public void terminate() {
    /*nothing*/
    }
}
