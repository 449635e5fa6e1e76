/*
 * Downloads a promotion zip package for a site, unpacks it into a per-site folder under the app's
 * files directory and records it, along with static helpers that build those folder paths and
 * handle file copying and progress math. init stores the root folder name and files-directory path
 * in static fields, and every path helper reads them, so init must run before any path is built or
 * any download starts. downloadPromotionPackage works on an RxJava IO thread, treats an existing
 * target folder as a finished download, and otherwise fetches, unzips, deletes the zip and saves a
 * DbPromoFile through PromoDataHolder before reporting to the callback on the main thread.
 */
package com.ixremex.promotionlibrary.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.DownloadCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.promotionlibrary.config.AppConstants;
import com.ixremex.promotionlibrary.database.entity.DbPromoFile;
import com.ixremex.promotionlibrary.entity.DownloadFileProgress;
import com.ixremex.promotionlibrary.interfaces.FileDownloadCallback;
import com.ixremex.promotionlibrary.utility.NetworkUtility;
import com.ixremex.promotionlibrary.utility.PromoLogUtils;
import com.ixremex.promotionlibrary.utility.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Promotion package download manager
 */
class PackageDownloadManager {

    private static final String LOG_TAG = "PackageDownloadManager";

    /**
     * Lazily created by getInstance; the one instance is shared by all callers.
     */
    private static PackageDownloadManager packageDownloadManager = null;

    public static final String ZIP_FORMAT = ".zip";

    /**
     * Both fields are set only by init; until then they stay empty, so paths built earlier lack
     * the root folder name and the files-directory prefix.
     */
    private static String rootFolderName = "";
    private static String rootPath = "";

    public static float calculateAllocatedProgress(float allocation, int fileNum,
                                                   int totalNoOfFilesToDownload) {
        PromoLogUtils.getInstance().printLog(LOG_TAG,
                "TotalNoOfFilesToDownload :: " + totalNoOfFilesToDownload);
        // fileNum is multiplied before the division, so allocation 0.5, fileNum 2 and 4 total
        // files give 1.0 / 4 = 0.25; the division is in float, so a total of zero gives Infinity,
        // or NaN when fileNum is also zero.
        return fileNum * allocation / totalNoOfFilesToDownload;
    }

    /**
     * Copy file InputStream to OutputStream
     *
     * @param inputStream InputStream
     * @param out         OutputStream
     * @throws IOException throws IOException
     */
    public static void copyFile(InputStream inputStream, OutputStream out)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1; only the bytes actually read are
        // written, and neither stream is closed here.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Create directory for default assets and promotion
     *
     * @param filePath     path of directory that need to be created
     * @param needToDelete whether an existing directory is deleted first
     */
    public static void createDirectoryForDefaultAssetsOrPromotion(String filePath,
                                                                  boolean needToDelete) {
        File destnation = new File(filePath);

        // Deleting first turns the call into a reset: old contents are removed and an empty
        // directory is then created.
        if (needToDelete)
            deleteRecursive(destnation);

        createFolderOrFile(destnation.getAbsolutePath());

    }

    private static void createFolderOrFile(String destnationFilePath) {
        File destnationFile = new File(destnationFilePath);
        // mkdirs also creates missing parent directories; its result is not checked, so a failed
        // creation goes unreported.
        if (!destnationFile.exists()) {
            destnationFile.mkdirs();
        }
    }

    /**
     * Returns only whether fileOrDirectory itself was deleted; results for children are ignored,
     * and null gives false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean isDeleteSuccess = false;
        if (null != fileOrDirectory) {
            // Children are removed first because File.delete cannot remove a non-empty directory;
            // listFiles can return null on an I/O error, which is checked before iterating.
            if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
                for (File child : fileOrDirectory.listFiles()) {
                    if (child != null)
                        deleteRecursive(child);
                }
            }

            isDeleteSuccess = fileOrDirectory.delete();
        }
        return isDeleteSuccess;
    }

    /**
     * Absolute files-directory path captured by init, with no trailing separator; callers append
     * relative paths that begin with the hide pattern.
     */
    static String getAbsoluteParentDirPath() {
        return rootPath;
    }

    /**
     * Bundles URL, local path and progress into one progress object; the url field receives the
     * response argument.
     */
    private DownloadFileProgress getDownloadFileProgress(String response, String localPath,
                                                         float progress) {
        DownloadFileProgress downloadFileProgress = new DownloadFileProgress();
        downloadFileProgress.setUrl(response);
        downloadFileProgress.setLocalPath(localPath);
        downloadFileProgress.setProgress(progress);
        return downloadFileProgress;
    }

    /**
     * get download progress as a fraction of the total
     *
     * @param progress     progress downloaded so far
     * @param totalLenghth total size that need to be downloaded
     * @return download progress as a fraction of the total
     */
    public static float getDownloadProgress(float progress, int totalLenghth) {
        // Float division, so 512 of 2048 gives 0.25; a totalLenghth of 0 gives Infinity, or NaN
        // when progress is also zero.
        return progress / totalLenghth;
    }

    /**
     * downloadPromotionPackage passes the target folder as localPath and that folder's name plus
     * .zip as fileName.
     */
    public static FileDownloadRequest getFileDownload(String url, String localPath, String fileName) {
        PromoLogUtils.getInstance().printLog(LOG_TAG, "@@@ url :: " + url
                + " localPath :: " + localPath
                + " fileName :: " + fileName);
        FileDownloadRequest fileDownloadRequest = new FileDownloadRequest();
        fileDownloadRequest.setUrl(url);
        fileDownloadRequest.setLocalPath(localPath);
        fileDownloadRequest.setFileName(fileName);

        return fileDownloadRequest;
    }

    /**
     * @return returns PackageDownloadManager instance
     */
    public static PackageDownloadManager getInstance() {
        if (packageDownloadManager == null) {
            packageDownloadManager = new PackageDownloadManager();
        }
        return packageDownloadManager;
    }

    private static String getLastPathComponent(String url) {

        // String.split drops trailing empty strings, so "a/b/c.zip" yields "c.zip", "a/b/" yields
        // "b", and "/" yields an empty array, which the check below turns into "".
        String[] segments = url.split("/");
        if (segments.length == 0)
            return "";
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }

    static String getParentDirectoryPath() {
        return getParentDirectoryPath(false);
    }

    /**
     * With isRelative false the result is rootPath + FOLDER_HIDE_PATTERN + rootFolderName; with
     * true the rootPath prefix is left off, the form stored in the database so the root can be
     * prepended again later.
     */
    static String getParentDirectoryPath(boolean isRelative) {

        StringBuilder parentDir;
        if (isRelative)
            parentDir = new StringBuilder();
        else
            parentDir = new StringBuilder(getAbsoluteParentDirPath());

        return parentDir.append(AppConstants.FOLDER_HIDE_PATTERN).append(rootFolderName).toString();
    }

    static String getPromoParentDirectoryPath() {
        return getParentDirectoryPath() + File.separator + "promotion";
    }

    /**
     * Gives the relative promotion folder plus /Site_<siteId>/ with a trailing separator, so
     * callers append a folder name directly; siteId 7 yields .../promotion/Site_7/.
     */
    private static String getRelativeParentDirPathForSite(String siteId) {
        return getRelativePromoParentDirectoryPath() + File.separator + "Site_" + siteId + File.separator;

    }

    public static String getRelativePathForAssetsOrPromotion(String folderName, long siteId) {
        String parentPath = getRelativeParentDirPathForSite(String.valueOf(siteId));
        PromoLogUtils.getInstance().printLog(LOG_TAG, "parentPath :: " + parentPath);
        StringBuilder filePathForFolder;
        // Framework, matched ignoring case, sits directly in the site folder, while any other name
        // goes under DefaultAssets; folderName "Images" with siteId 7 gives
        // .../Site_7/DefaultAssets/Images. folderName must not be null.
        if (folderName.equalsIgnoreCase("Framework")) {
            filePathForFolder = new StringBuilder(parentPath);
        } else {
            filePathForFolder = new StringBuilder(parentPath)
                    .append("DefaultAssets")
                    .append(File.separator);
        }
        filePathForFolder.append(folderName);
        return filePathForFolder.toString();
    }

    private static String getRelativePromoParentDirectoryPath() {
        return getParentDirectoryPath(true) + File.separator + "promotion";
    }

    /**
     * Reads line by line and appends \n after each, so CRLF endings come back as \n and the result
     * ends with a newline whenever the file has at least one line.
     */
    public static String readTextFile(File file) {
        StringBuilder content = new StringBuilder();
        String NEW_LINE = "\n";
        BufferedReader reader;
        // A missing file gives an empty string; an IOException is printed and whatever was read
        // before it is returned.
        if (file.exists()) {
            try {
                reader = new BufferedReader(
                        new FileReader(file));

                String line = "";

                while ((line = reader.readLine()) != null) {
                    content.append(line).append(NEW_LINE);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }

    /**
     * download promotion package and saves its state
     *
     * @param packageUrl           URL of promotion
     * @param networkWrapper       NetworkWrapper
     * @param tag                  tag of the download request
     * @param fileDownloadCallback FileDownloadCallback
     */
    public void downloadPromotionPackage(final Context context, final NetworkWrapper networkWrapper,
                                         final String packageUrl,
                                         final int siteId,
                                         final String tag,
                                         final FileDownloadCallback fileDownloadCallback) {


        // Handler() binds to the Looper of the calling thread, so this method must be called from
        // a thread that has one; progress updates are posted back to it instead of running on the
        // IO thread.
        final Handler mHandler = new Handler();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                if (!TextUtils.isEmpty(packageUrl)) {

                    // The folder name is the URL's hashCode, so the same URL always maps to the
                    // same folder; siteId 7 gives .../Site_7/<hash>, and a negative hash keeps its
                    // minus sign.
                    String relativeParentDirPath = getRelativeParentDirPathForSite(String.valueOf(siteId)) + String.valueOf(packageUrl.hashCode());
                    // rootPath and the relative path are joined with no separator added between
                    // them.
                    String filePath = getAbsoluteParentDirPath() + relativeParentDirPath;

                    File parentFolder = new File(filePath);
                    PromoLogUtils.getInstance().printLog(LOG_TAG, "file path :: " + parentFolder.getAbsolutePath()
                            + ", isExist :: " + parentFolder.exists());
                    // Folder existence alone marks a finished download, so no network call or
                    // database write happens on this path.
                    if (parentFolder.exists()) {
                        // file is already downloaded
                        String unzipParentDirPath = parentFolder.getAbsolutePath();
                        emitter.onNext(unzipParentDirPath);
                    } else {
                        // download file
                        PromoLogUtils.getInstance().printLog(LOG_TAG,
                                "file name :: " + parentFolder.getName() + ZIP_FORMAT);
                        FileDownloadRequest fileDownloadRequest = getFileDownload(
                                packageUrl, parentFolder.getAbsolutePath(),
                                parentFolder.getName() + ZIP_FORMAT);
                        // Blocks the IO thread until the download ends; a null or empty result is
                        // treated as failure below, since the onError and onOperationFinish
                        // callbacks here do nothing.
                        String localPath = networkWrapper.makeDownloadRequestSync(context,
                                fileDownloadRequest, tag, new DownloadCallback() {
                                    @Override
                                    public void onOperationStart() {

                                    }

                                    @Override
                                    public void onProgressUpdate(final float progress) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                fileDownloadCallback.onUpdate(progress);
                                            }
                                        });


                                    }

                                    @Override
                                    public void onOperationFinish(String s) {

                                    }

                                    @Override
                                    public void onError(NetError netError) {

                                    }
                                });

                        PromoLogUtils.getInstance().printLog(LOG_TAG,
                                "downloadFilePath :: " + localPath);

                        if (!TextUtils.isEmpty(localPath)) {
                            // file is downloaded successfully
                            String unzipParentDirPath = new File(localPath).getParent();
                            PromoLogUtils.getInstance().printLog(LOG_TAG,
                                    "unzipParentDirPath :: " + unzipParentDirPath);
                            if (ZipUtils.unZipFile(localPath, unzipParentDirPath + File.separator)) {
                                // The zip is deleted only after a successful unzip, and the record
                                // keeps the relative path so getPromoPackagePath can rebuild the
                                // absolute one from the current root.
                                deleteRecursive(new File(localPath));
                                // save promo file state
                                PromoDataHolder.getInstance().saveDownloadedPromoFile(new DbPromoFile(packageUrl,
                                        relativeParentDirPath, siteId));
                                emitter.onNext(unzipParentDirPath);
                            } else {
                                PromoLogUtils.getInstance().printLog(LOG_TAG,
                                        "Failed to unzip path :: " + fileDownloadRequest.getLocalPath());
                                // Removing the whole target folder matters: otherwise its
                                // existence would make the next call skip the download and report
                                // success for a broken package.
                                deleteRecursive(new File(fileDownloadRequest.getLocalPath()));
                                Exception exception = new Exception("Problem in unzipping file :: " + fileDownloadRequest.getLocalPath());
                                emitter.onError(exception);
                            }
                        } else {
                            PromoLogUtils.getInstance().printLog(LOG_TAG,
                                    "Failed to download package :: " + packageUrl);
                            Exception exception = new Exception("Failed to download package :: " + packageUrl);
                            emitter.onError(exception);
                        }
                    }
                } else {
                    // A null or empty packageUrl fails at once without touching the file system.
                    Exception exception = new Exception("Promo URL not found :: ");
                    emitter.onError(exception);
                }

                // Reached on every path; after onError it has no effect, since an emitter ignores
                // events once it has terminated.
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String localPath) {
                PromoLogUtils.getInstance().printLog(LOG_TAG,
                        "DownloadPromotionPackage localPath : " + localPath);
                // Only success is signalled; the unpacked folder path is logged but not passed to
                // the callback.
                fileDownloadCallback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                NetError netError;
                // With a network connection the exception message is passed on under a fixed error
                // code; without one, the internet error from AppConstants is reported whatever the
                // actual failure was.
                if (NetworkUtility.isNetworkAvailable(context)) {
                    netError = new NetError(e.getMessage());
                    netError.setErrorCode(-123456);
                } else {
                    netError = AppConstants.getInternetError();
                }
                fileDownloadCallback.onError(netError);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * @param rPath name of the root folder
     */
    public void init(Context context, String rPath) {
        // Writes the static fields read by every path helper; rPath becomes the root folder name
        // appended after the hide pattern.
        rootFolderName = rPath;
        rootPath = context.getFilesDir().getAbsolutePath();
    }

}
