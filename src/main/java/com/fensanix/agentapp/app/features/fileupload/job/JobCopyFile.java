/*
 * Copies a picked media file into the app's upload directory on the pool thread and stores its
 * absolute path in the shared upload data, where later jobs read it as the local path. Media type
 * 4 is not copied; its original uri string is stored instead. inject, setInjectionProvider and
 * setCompleteListener must be called before execute, because the pool task reads all three.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import android.content.Context;

import com.fensanix.agentapp.app.features.fileupload.IMediaFileData;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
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

	private JobCompleteListener listener;

	private IUploadFileWritableData inject;

	private InjectionProvider injectionProvider;

	@Override
	public void inject(IUploadFileWritableData inject) {
		this.inject = inject;
	}

	@Override
	public void setCompleteListener(JobCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public Job construct(InjectionProvider uploader) {
		return this;
	}

	@Override
	public boolean isCompleted() {
		// A non-empty local path means a copy, or the kept uri, is already recorded, so a rerun
		// can skip this step.
		return !JivoStringUtils.isEmpty(inject.getLocalPath());
	}

	@Override
	public void setInjectionProvider(InjectionProvider uploader) {
		this.injectionProvider = uploader;
	}

	@Override
	public void execute() {
		IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
		poolManager.execute(() -> {

			IMediaFileData data = inject.getMediaFile();
			String path;

			// media type 4 keeps its original uri instead of a local copy
			if (data.getMediaType() != 4) {

				String uploadDir;
				File f;

				uploadDir = JivoFileUtils.getUploadDirectory(injectionProvider.getComponent(Context.class));
				f = new File(uploadDir, data.getFileName());

				// An existing file whose length matches the source is taken as an earlier copy of
				// it and is reused below without being saved again.
				if (f.exists() && f.length() != data.getSize()) {
					// Tries name(1).ext, name(2).ext and so on until a name is free.
					for (int i = 1; f.exists(); i++) {
						// Example: with photo.jpg and photo(1).jpg both taken, i reaches 2 and f
						// becomes photo(2).jpg.
						f = new File(uploadDir, createPath(data.getFileName(), i));
					}
					Timber.i("file already exists, changing name to %s", f.getName());
				}

				// The exists check short-circuits saveFile, so a reused copy is not rewritten. A
				// false result from saveFile is reported as an IOException inside ExceptionError,
				// and the return leaves the local path unset.
				if (f.exists() || JivoFileUtils.saveFile(injectionProvider.getComponent(Context.class), null, data.getFileUri(), uploadDir, f.getName())) {
					path = f.getAbsolutePath();
				} else {
					listener.onJobFailed(this, new ExceptionError(new IOException()));
					return;
				}
			} else {
				path = data.getFileUri().toString();
			}

			Timber.i("copy success to path %s", path);
			inject.setLocalPath(path);
			listener.onJobCompleted(this);
		});
	}

	private String createPath(String name, int number) {
		StringBuilder sb = new StringBuilder(name);
		// Inserts the counter before the last dot: "photo.jpg" with 2 gives "photo(2).jpg". A
		// name without a dot gets the counter appended.
		if (name.lastIndexOf(".") < 0) {
			return name + "(" + number + ")";
		}
		// Only the last dot is replaced, so archive.tar.gz with 1 becomes archive.tar(1).gz.
		sb.replace(name.lastIndexOf("."), name.lastIndexOf(".") + 1, "(" + number + ").");
		return sb.toString();
	}

	@Override
	public void terminate() {

	}
}
