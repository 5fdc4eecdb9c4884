/*
 * Declares the drive's endpoints as Retrofit suspend calls, each answering with the ApiResponse
 * envelope. Callers read data through unwrap, which turns a nonzero code into ApiException. The
 * sign-in calls yield a token that AuthRepositoryImpl stores for later calls. The upload calls
 * chain through fileId and s3KeyFlag, which transfer_tasks rows keep between runs.
 */
package com.beltatix.thirdparty123pan.data.api

import com.beltatix.thirdparty123pan.data.model.ApiResponse
import com.beltatix.thirdparty123pan.data.model.CopyRequest
import com.beltatix.thirdparty123pan.data.model.CopyTaskData
import com.beltatix.thirdparty123pan.data.model.DeviceInfo
import com.beltatix.thirdparty123pan.data.model.MoveRequest
import com.beltatix.thirdparty123pan.data.model.OfflineResolveRequest
import com.beltatix.thirdparty123pan.data.model.OfflineResource
import com.beltatix.thirdparty123pan.data.model.OfflineSubmitRequest
import com.beltatix.thirdparty123pan.data.model.QrResultData
import com.beltatix.thirdparty123pan.data.model.RenameRequest
import com.beltatix.thirdparty123pan.data.model.ShareIdWrapper
import com.beltatix.thirdparty123pan.data.model.ShareListData
import com.beltatix.thirdparty123pan.data.model.SignInData
import com.beltatix.thirdparty123pan.data.model.SignInRequest
import com.beltatix.thirdparty123pan.data.model.TrashRequest
import com.beltatix.thirdparty123pan.data.model.UploadCompleteRequest
import com.beltatix.thirdparty123pan.data.model.UploadCompleteV2Data
import com.beltatix.thirdparty123pan.data.model.UploadFileInfo
import com.beltatix.thirdparty123pan.data.model.UserInfoData
import com.beltatix.thirdparty123pan.data.model.WxCodeRequest
import com.beltatix.thirdparty123pan.domain.model.FileItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The drive's HTTP API; NetworkModule adds the token to every call.
 */
interface ApiService {
    /**
     * The returned data may carry the token in either token or authorization;
     * AuthRepositoryImpl.login accepts either one, preferring token.
     */
    @POST("api/user/sign_in")
    suspend fun signIn(@Body request: SignInRequest): ApiResponse<SignInData>

    @GET("api/user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfoData>

    @GET("api/user/devices")
    suspend fun getDevices(): ApiResponse<List<DeviceInfo>>

    /** Starts a QR sign-in; data is the code's uniID, which the QR image shows. */
    @GET("api/qr/generate")
    suspend fun generateQrCode(): ApiResponse<String>

    /**
     * Takes the uniID that generateQrCode returned.
     */
    @GET("api/qr/result")
    suspend fun getQrResult(@Query("uniID") uniId: String): ApiResponse<QrResultData>

    /**
     * Answers with SignInData, the same shape that signIn returns.
     */
    @POST("api/qr/wx_code")
    suspend fun exchangeWxCode(@Body request: WxCodeRequest): ApiResponse<SignInData>

    /**
     * orderBy and orderDirection take the value strings of FileOrderBy and FileOrderDirection,
     * which is how FileRepositoryImpl passes them.
     */
    @GET("api/file/list")
    suspend fun listFiles(
        @Query("parentFileId") parentFileId: Long,
        @Query("orderBy") orderBy: String,
        @Query("orderDirection") orderDirection: String,
    ): ApiResponse<List<FileItem>>

    @GET("api/file/search")
    suspend fun searchFiles(@Query("keyword") keyword: String): ApiResponse<List<FileItem>>

    @GET("api/file/pictures")
    suspend fun listPictures(): ApiResponse<List<FileItem>>

    /**
     * The data is Unit, so unwrap serves only to throw ApiException on a nonzero code; move and
     * trash work the same way.
     */
    @POST("api/file/rename")
    suspend fun rename(@Body request: RenameRequest): ApiResponse<Unit>

    @POST("api/file/move")
    suspend fun move(@Body request: MoveRequest): ApiResponse<Unit>

    /**
     * Answers with CopyTaskData, whose taskId FileRepositoryImpl.copy returns instead of any file
     * items.
     */
    @POST("api/file/copy")
    suspend fun copy(@Body request: CopyRequest): ApiResponse<CopyTaskData>

    /**
     * One endpoint serves both directions: TrashRequest.operation true moves files to the trash,
     * and false restores them, as FileRepositoryImpl sets it.
     */
    @POST("api/file/trash")
    suspend fun trash(@Body request: TrashRequest): ApiResponse<Unit>

    @GET("api/file/trash_list")
    suspend fun listTrash(): ApiResponse<List<FileItem>>

    /**
     * The data is a link string, not the bytes; FileRepositoryImpl.getDownloadUrl turns it into
     * the final address.
     */
    @GET("api/file/download_info")
    suspend fun getDownloadInfo(@Query("fileId") fileId: Long): ApiResponse<String>

    /**
     * The resources it returns are sent back through submitOffline once FileRepositoryImpl has set
     * each uploadDir.
     */
    @POST("api/offline/resolve")
    suspend fun resolveOffline(@Body request: OfflineResolveRequest): ApiResponse<List<OfflineResource>>

    @POST("api/offline/submit")
    suspend fun submitOffline(@Body request: OfflineSubmitRequest): ApiResponse<Unit>

    /**
     * fileId goes in the query even though this is a POST, so the request carries no body.
     */
    @POST("api/share/create")
    suspend fun createShare(@Query("fileId") fileId: Long): ApiResponse<ShareIdWrapper>

    /**
     * Paged by cursor: Retrofit leaves a null next out of the URL, and FileRepositoryImpl hands
     * back ShareListData.next for the caller to pass in for the following page.
     */
    @GET("api/share/list")
    suspend fun listShares(@Query("next") next: String?): ApiResponse<ShareListData>

    /**
     * Sends the name, size and etag before any bytes are sent; the UploadFileInfo answer supplies
     * the fileId that the later upload calls need.
     */
    @POST("api/upload/create")
    suspend fun createUpload(
        @Query("parentFileId") parentFileId: Long,
        @Query("fileName") fileName: String,
        @Query("size") size: Long,
        @Query("etag") etag: String,
    ): ApiResponse<UploadFileInfo>

    /**
     * Needs the fileId and s3KeyFlag from createUpload; TransferTaskEntity keeps both, so a
     * resumed upload can ask again without creating the file anew.
     */
    @GET("api/upload/url")
    suspend fun getUploadUrl(
        @Query("fileId") fileId: Long,
        @Query("s3KeyFlag") s3KeyFlag: String,
    ): ApiResponse<String>

    /**
     * This is the last step of an upload, after the bytes have gone to the url from getUploadUrl.
     */
    @POST("api/upload/complete")
    suspend fun completeUpload(@Body request: UploadCompleteRequest): ApiResponse<UploadCompleteV2Data>
}
