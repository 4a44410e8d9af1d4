/*
 * A Retrofit service that declares the app's HTTP calls for uploading chat files and log files,
 * registering log credentials, getting signed media upload targets, and getting file access
 * credentials. Calls marked @Url take a full address per call. The calls with fixed paths resolve
 * against the client's base URL.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.features.fileupload.FileUploadResponse;
import com.fensanix.agentapp.app.preference.log.FileCredentials;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

	/**
	 * Multipart upload to a URL given per call. It sends each metadata entry as its own part,
	 * followed by the file part, with the listed header values attached.
	 */
	@Multipart
	@POST
	@Headers({"Authorization:ignore", "jivo_body:skip-bodylog"})
	Call<FileUploadResponse> uploadFile(@Url String url, @PartMap HashMap<String, RequestBody> metadata, @Part MultipartBody.Part file);

	/**
	 * Form-encoded variant of uploadFileCredentials. The overload at the same path sends a
	 * FileCredentials object as the request body, serialized by the registered converter.
	 */
	@FormUrlEncoded
	@POST("/api/1.0/app-log/notification")
	@Headers("Authorization:ignore")
	Call<CredentialResponse> uploadFileCredentials(@FieldMap HashMap<String, String> params);

	/**
	 * Asks for signing data to upload a file, passing the file name and chat id as query
	 * parameters.
	 */
	@GET("/api/1.0/auth/media/app/sign/put")
	Call<NewMediaSignResponse> getSignCredentials(@Query("file_name") String fileName, @Query("chat_id") int chat_id);

	/**
	 * PUT of the raw file body to the address from getSignCredentials, with metadata in the
	 * x-metadata header. Void means no response body is parsed.
	 */
	@PUT
	@Headers({"Authorization:ignore", "jivo_body:skip-bodylog"})
	Call<Void> uploadToNewMedia(@Url String url, @Header("x-metadata") String xMetadata, @Body RequestBody file);


	/**
	 * siteId is substituted into the path. The extension and allowed content type go as query
	 * parameters.
	 */
	@GET("/api/1.0/sites/{siteId}/rmo/media/transfer/access/gain")
	Call<FileAccessCredentialsResponse> getFileAccessCredentials(@Path("siteId") int siteId, @Query("extension") String extension, @Query("allow_content_type") int type);

	@Multipart
	@POST
	@Headers({"Authorization:ignore", "jivo_body:skip-bodylog"})
	Call<LogUploadFileResponse> uploadLogFile(@Url String url, @PartMap HashMap<String, RequestBody> metadata, @Part MultipartBody.Part file);

	@Headers("Authorization:ignore")
	@POST("/api/1.0/app-log/notification")
	Call<CredentialResponse> uploadFileCredentials(@Body FileCredentials params);

	/**
	 * GET with no parameters. The result is read into AccessCredentialsResponse.
	 */
	@GET("/api/1.0/app-log/access-credentials")
	@Headers("Authorization:ignore")
	Call<AccessCredentialsResponse> getAccessCredentials();
}
