/*
 * Downloads site content into the app's private files directory, lays it out on disk and reports
 * progress through caller callbacks. init sets the root path and folder name that every path
 * helper builds on, so it must run before any download. startDownloadDefaultAssets fetches and
 * unzips asset archives one by one, then chains into startDownloadImages, and the two stages split
 * one allocated progress range in proportion to their file counts;
 * startDownloadDefaultAssetsParallelly passes all lists to a DownloadPoolManager instead. Finished
 * files are recorded through CasinoDataHolder, and after each sequential stage, recorded files
 * that are no longer listed are deleted from disk and from the store. Sequential work runs on an
 * RxJava io thread, and its results are delivered on the Android main thread.
 */
package com.ixremex.sitelibrary.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DownloadFileParallelProgress;
import com.ixremex.sitelibrary.entity.DownloadFileProgress;
import com.ixremex.sitelibrary.interfaces.CasinoSiteCallbackParent;
import com.ixremex.sitelibrary.interfaces.DownloadCallback;
import com.ixremex.sitelibrary.interfaces.FileDownloadCallback;
import com.ixremex.sitelibrary.utility.LogUtils;
import com.ixremex.sitelibrary.utility.Utils;
import com.ixremex.sitelibrary.utility.ZipUtils;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holds process-wide path state in static fields and the last parallel pool in an instance field;
 * callers reach it through getInstance.
 */
public class PackageDownloadManager {

    private static final String TAG = "PackageDownloadManager";

    /**
     * Created lazily by getInstance; after that, every call returns this same object.
     */
    private static PackageDownloadManager packageDownloadManager = null;

    /**
     * Name of the content folder below rootPath, set by init; it is empty until then.
     */
    private static String rootFolderName = "";

    /**
     * Absolute path of the app's files directory, set by init; every absolute path in this class
     * is built as rootPath plus a path that starts with a separator.
     */
    private static String rootPath = "";
    /**
     * Size in bytes of the buffer that copyFile uses for each read.
     */
    private static final int BUFFER = 2048;

    /**
     * Replaced on every startDownloadDefaultAssetsParallelly call and null before the first one,
     * so retryFailedDownloadedFiles acts only on the most recent pool.
     */
    private DownloadPoolManager downloadPoolManager = null;

    /**
     * Gives a stage a share of the allocated range in proportion to its file count. For example,
     * 30 allocated with 4 of 10 files gives 30 * 4 / 10 = 12. The division is on floats, so a zero
     * total gives NaN or Infinity rather than an exception.
     */
    public static float calculateAllocatedProgress(float initialAllocatedProgress, int totalNoOfFilesToDownload,
                                                   int totalNoOfFiles) {
        LogUtils.getInstance().printLog("@@@", "totalNoOfFilesToDownload :: " + totalNoOfFiles);

        return (initialAllocatedProgress * totalNoOfFilesToDownload) / totalNoOfFiles;
    }

    /**
     * Copies until read returns -1, writing only the bytes read on each pass, so a short last
     * chunk is not padded; it neither flushes nor closes the streams, which stay the caller's to
     * close.
     */
    public static void copyFile(InputStream inputStream, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    // This is for default assets.
    public static void createDirectoryForDefaultAssetsOrPromotion(String path,
                                                                  boolean deleteExistingFolderIfExist) {

        // With the delete flag set, any existing folder is wiped first, so the path ends up as an
        // empty directory ready for a fresh unzip.
        File file = new File(path);
        if (deleteExistingFolderIfExist) {
            deleteRecursive(file);
        }

        createFolderOrFile(file.getAbsolutePath());
    }

    /**
     * Creates the path as a directory, with any missing parents, and ignores the result of mkdirs.
     */
    private static void createFolderOrFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Removes stored entries whose URL key is missing from the valid set. The store record is
     * dropped only when the disk delete succeeds, so an entry that fails to delete stays recorded
     * and is tried again on the next call. For images, the key compared is the file name, because
     * startDownloadImages stores the name in the URL slot.
     */
    public static void deleteAdditionalFiles(HashSet<String> validUrlList, List<DbFile> dbFiles) {
        for (DbFile dbFile : dbFiles) {
            if (!validUrlList.contains(dbFile.getUrl())) {
                LogUtils.getInstance().printLog(TAG, "@@@ additional file to be deleted :: " + dbFile.getFilePath());
                boolean isDeleted = deleteRecursive(new File(getAbsoluteParentDirPath() + dbFile.getFilePath()));
                if (isDeleted) {
                    CasinoDataHolder.getInstance().deleteDownloadFile(dbFile);
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." parts and links before the comparison. Adding the separator
     * stops a sibling such as "/a/bc" from matching the base "/a/b". An IOException counts as
     * outside, so callers reject the path.
     */
    private static boolean isWithinDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Deletes children first, because File.delete fails on a non-empty directory. Only the top
     * entry's delete result is returned; failures on children are ignored, though a leftover child
     * also makes the parent delete fail.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean isDeleted = false;
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    if (child != null) {
                        deleteRecursive(child);
                    }
                }
            }

            isDeleted = fileOrDirectory.delete();
        }
        return isDeleted;
    }

    /**
     * Empty until init runs.
     */
    static String getAbsoluteParentDirPath() {
        return rootPath;
    }

    /**
     * Root folder of the downloaded content. Relative to the app's files directory
     * when isRelativePath is true, otherwise absolute.
     */
    static String getParentDirectoryPath(boolean isRelativePath) {
        // With rootFolderName "content", the relative form is "/content" and the absolute form is
        // rootPath + "/content"; the relative form always starts with a separator, so callers can
        // prefix rootPath straight onto it.
        return (isRelativePath ? "" : rootPath) + File.separator + rootFolderName;
    }

    static String getPromoParentDirectoryPath(boolean isRelativePath) {
        return getParentDirectoryPath(isRelativePath) + File.separator + "promotion";
    }

    /**
     * For site 7 this gives "/<root folder>/promotion/Site_7/", with a trailing separator, so
     * folder names can be appended directly.
     */
    private static String getSiteWisePromoParentDirectoryPath(long siteId) {
        return getPromoParentDirectoryPath(true) + File.separator + "Site_" + siteId + File.separator;
    }

    public static String getParentDirectoryPathForDynamicScreens(boolean isRelativePath) {
        return getParentDirectoryPath(isRelativePath) + File.separator + "dynamicscreen" + File.separator;
    }

    public static String getParentDirectoryPathForImages(boolean isRelativePath) {
        return getParentDirectoryPath(isRelativePath) + File.separator + "DynamicMenuFolder" + File.separator;
    }

    /**
     * Within this class, file type 1 marks unzipped default assets, 2 marks images and 3 marks
     * dynamic screen packages.
     */
    public static DbFile getDBFile(String url, String filePath, int fileType) {
        DbFile dbFile = new DbFile();
        dbFile.setUrl(url);
        dbFile.setFilePath(filePath);
        dbFile.setFileType(fileType);
        return dbFile;
    }

    /**
     * The result is still relative to rootPath even though getAbsolutePath is called: the path
     * already starts with a separator, so the call leaves it unchanged apart from dropping a
     * trailing separator. Callers prepend getAbsoluteParentDirPath themselves.
     */
    public static String getDirectoryForDefaultAssetsOrPromotion(String folderName, long siteId) {

        String promoParentDirectoryPath = getSiteWisePromoParentDirectoryPath(siteId);
        LogUtils.getInstance().printLog(TAG, "parentPath :: " + promoParentDirectoryPath);

        File file;
        // The comparison ignores case, so "framework" also goes straight under the site folder,
        // while every other asset type is nested under DefaultAssets.
        if (folderName.equalsIgnoreCase("Framework")) {
            file = new File(promoParentDirectoryPath + folderName);
        } else {
            file = new File(promoParentDirectoryPath + "DefaultAssets" + File.separator + folderName);
        }

        return file.getAbsolutePath();
    }

    /**
     * Builds the value emitted to onNext: the file's URL, a local path and the cumulative progress
     * reached after that file.
     */
    private DownloadFileProgress getDownloadFileProgress(String url, String filePath,
                                                         float downloadProgress) {
        DownloadFileProgress downloadFileProgress = new DownloadFileProgress();
        downloadFileProgress.setUrl(url);
        downloadFileProgress.setLocalPath(filePath);
        downloadFileProgress.setProgress(downloadProgress);
        return downloadFileProgress;
    }

    /**
     * Gives the step each file adds within a stage's share: 12 spread over 4 files is 3 per file.
     * A stage with no files gives 0/0 = NaN, but then its loop never runs, so the value is never
     * added.
     */
    public static float getDownloadProgress(
            float initialAllocatedProgress, int totalNoOfFilesToDownload) {
        return (initialAllocatedProgress) / totalNoOfFilesToDownload;
    }

    public static FileDownloadRequest getFileDownload(String url, String localPath, String fileName) {

        LogUtils.getInstance().printLog(TAG, "@@@ url :: " + url);
        LogUtils.getInstance().printLog(TAG, "@@@ localPath :: " + localPath);
        LogUtils.getInstance().printLog(TAG, "@@@ fileName :: " + fileName);
        FileDownloadRequest fileDownloadRequest = new FileDownloadRequest();
        fileDownloadRequest.setUrl(url);
        fileDownloadRequest.setLocalPath(localPath);
        fileDownloadRequest.setFileName(fileName);
        return fileDownloadRequest;
    }

    /**
     * Lazy creation with no locking, so the first call is expected to come from a single thread.
     */
    public static PackageDownloadManager getInstance() {
        if (packageDownloadManager == null) {
            packageDownloadManager = new PackageDownloadManager();
        }
        return packageDownloadManager;
    }

    /**
     * Only asks the store whether a record with this URL key exists; it does not look at the disk.
     */
    public static boolean isDBFileExist(String url) {
        return CasinoDataHolder.getInstance().isDBFileExist(url);
    }

    /**
     * Returns an empty string for a missing file; every line read, including the last one, is
     * followed by '\n' in the result.
     */
    public static String readTextFile(File file) {
        StringBuilder contents = new StringBuilder();

        if (file.exists()) {
            try (BufferedReader input =  new BufferedReader(new FileReader(file))) {
                String line = null; //not declared within while loop
                /*
                 * readLine is a bit quirky : it returns the content of a line MINUS the newline.
                 * it returns null only for the END of the stream. it returns an empty String if
                 * two newlines appear in a row.
                 */
                while ((line = input.readLine()) != null) {
                    contents.append(line);
                    contents.append('\n');
                }
                input.close();
            } catch (IOException ex) {
                // unreadable file yields whatever was read so far
            }
        }

        return contents.toString();
    }

    public void downloadHtmlPackage(final Context applicationContext, final NetworkWrapper networkWrapper,
                                    final ContentObjectEntity contentObjectEntity, final String tag,
                                    final FileDownloadCallback fileDownloadCallback) {


        // Emits exactly one terminal result: one onNext with a local path, or one onError. The
        // onComplete calls placed after onError do nothing, because the RxJava emitter is already
        // terminated by then.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) {
                if (contentObjectEntity == null || TextUtils.isEmpty(contentObjectEntity.getURL())) {
                    String name = contentObjectEntity != null ? contentObjectEntity.getName() : null;
                    LogUtils.getInstance().printLog(TAG, "image name :: " + name);
                    Exception error = new Exception("Image URL not found :: " + name);
                    e.onError(error);
                    e.onComplete();
                    return;
                }

                // The folder name is the URL's String.hashCode, which can be negative, so the same
                // URL always maps to the same cached folder.
                String dynamicContentAbsolutePath = getParentDirectoryPathForDynamicScreens(true) + String.valueOf(contentObjectEntity.getURL().hashCode());

                String parentDirectoryPath = getAbsoluteParentDirPath() + dynamicContentAbsolutePath;

                File file = new File(parentDirectoryPath);

                LogUtils.getInstance().printLog(TAG, "file path :: "
                        + file.getAbsolutePath() + ", isExist :: " + file.exists());
                // An existing folder is taken as already downloaded and its path is returned
                // without any network call.
                if (!file.exists()) {
                    LogUtils.getInstance().printLog(TAG, "file name :: " + file.getName());
                    FileDownloadRequest fileDownloadRequest = PackageDownloadManager.getFileDownload(contentObjectEntity.getURL(),
                            file.getAbsolutePath(), file.getName());

                    FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();

                    // Runs a blocking download, which is acceptable here because the work is
                    // subscribed on the io scheduler.
                    String downloadFilePath = fileDownloadManager.downloadFileSync(applicationContext, networkWrapper, fileDownloadRequest,
                            tag, null);

                    LogUtils.getInstance().printLog(TAG, "downloadFilePath :: " + downloadFilePath);
                    if (!TextUtils.isEmpty(downloadFilePath)) {
                        File extractionDirectory = new File(downloadFilePath);
                        String unzipParentDirPath = extractionDirectory.getParent();
                        LogUtils.getInstance().printLog(TAG, "unzipParentDirPath :: " + unzipParentDirPath);
                        // The archive is unpacked into its own parent folder, and that parent
                        // folder is what a fresh download reports through onNext.
                        boolean isUnzipSuccessful = ZipUtils.unZipFile(downloadFilePath,
                                unzipParentDirPath + File.separator);
                        if (isUnzipSuccessful) {
                            deleteRecursive(new File(downloadFilePath));
                            // The record stores the path relative to rootPath with type 3, so the
                            // same entry stays valid if the files directory's absolute path
                            // changes.
                            CasinoDataHolder.getInstance().saveDownloadedFile(getDBFile(contentObjectEntity.getURL(),
                                    dynamicContentAbsolutePath, 3));

                            e.onNext(unzipParentDirPath);
                            e.onComplete();
                        } else {
                            LogUtils.getInstance().printLog(TAG, "Failed to unzip path :: "
                                    + fileDownloadRequest.getLocalPath());

                            // Removes the partial download so the existence check at the top does
                            // not treat it as a finished package on the next call.
                            deleteRecursive(new File(fileDownloadRequest.getLocalPath()));
                            Exception error = new Exception("Problem in unzipping file :: "
                                    + fileDownloadRequest.getLocalPath());

                            e.onError(error);
                            e.onComplete();
                        }
                    } else {
                        LogUtils.getInstance().printLog(TAG,
                                "Failed to download package :: " + contentObjectEntity.getURL());
                        Exception error = new Exception("Failed to download package :: "
                                + contentObjectEntity.getURL());
                        e.onError(error);
                        e.onComplete();
                    }
                } else {
                    e.onNext(file.getAbsolutePath());
                    e.onComplete();
                }
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            // The Disposable is not stored, so nothing in this class cancels the work after it
            // starts.
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String localPath) {
                // Runs on the main thread because of observeOn, so the callback can update UI
                // directly.
                fileDownloadCallback.onSuccess(localPath);
                LogUtils.getInstance().printLog(TAG, "@@@ onNext localPath :: " + localPath);
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception message reaches the caller, wrapped in a NetError.
                NetError error = new NetError(e.getMessage());
                fileDownloadCallback.onError(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void enableLogging(boolean isLoggingEnabled) {
        LogUtils.getInstance().enableLog(isLoggingEnabled);
    }

    /**
     * Must run before any download, because every path helper reads the two static fields set
     * here.
     */
    public void init(Context context, String rootFolderName) {
        PackageDownloadManager.rootFolderName = rootFolderName;
        rootPath = context.getFilesDir().getAbsolutePath();
    }

    public void retryFailedDownloadedFiles() {
        // Throws NullPointerException if no parallel download has been started, because the pool
        // is created only there.
        downloadPoolManager.retryFailedDownloadedFiles();
    }

    public void startDownloadDefaultAssets(final Context applicationContext, final NetworkWrapper networkWrapper,
                                           final List<DownloadFile> downloadDefaultAssetsFiles,
                                           final List<DownloadFile> imageList,
                                           final float initialProgress, final float initialAllocatedProgress,
                                           final CasinoSiteCallbackParent casinoSiteCallback) {

        LogUtils.getInstance().printLog(TAG, "@@@ no of assets to download :: " + downloadDefaultAssetsFiles.size());
        LogUtils.getInstance().printLog(TAG, "@@@ initialProgress :: " + initialProgress + ", initialAllocatedProgress :: "
                + initialAllocatedProgress);

        // Worked through with initialProgress 10, allocated 30, 4 assets and 6 images: assets get
        // 30 * 4 / 10 = 12, so each asset adds 3 and progress reaches 13, 16, 19 and 22; images
        // then start at 22 with 18 more, ending at 40.
        final float calculateAllocatedProgressForDefaultAssets =
                calculateAllocatedProgress(initialAllocatedProgress, downloadDefaultAssetsFiles.size(),
                        downloadDefaultAssetsFiles.size() + imageList.size());
        LogUtils.getInstance().printLog(TAG, "@@@ calculateAllocatedProgressForDefaultAssets :: " +
                calculateAllocatedProgressForDefaultAssets);
        final float assetDownloadProgress = getDownloadProgress(calculateAllocatedProgressForDefaultAssets,
                downloadDefaultAssetsFiles.size());

        LogUtils.getInstance().printLog(TAG, "@@@ assetDownloadProgress :: "
                + assetDownloadProgress);

        Observable.create(new ObservableOnSubscribe<DownloadFileProgress>() {

            @Override
            public void subscribe(ObservableEmitter<DownloadFileProgress> e) {
                float progress = initialProgress;

                // Collects the URLs of this run's assets, so that older recorded assets missing
                // from it can be removed after the loop.
                HashSet<String> validUrlList = new HashSet<>();
                for (DownloadFile downloadFile : downloadDefaultAssetsFiles) {
                    String localPath = getDirectoryForDefaultAssetsOrPromotion(downloadFile.getAssetType(),
                            downloadFile.getCasinoSiteId());
                    String parentDirectoryPath = getAbsoluteParentDirPath() + localPath;

                    LogUtils.getInstance().printLog(TAG, "getDirectoryForDefaultAssetsOrPromotion :: "
                            + parentDirectoryPath);
                    File file = new File(parentDirectoryPath);

                    File siteDirectory = new File(getAbsoluteParentDirPath()
                            + getSiteWisePromoParentDirectoryPath(downloadFile.getCasinoSiteId()));
                    // Rejects an asset type that resolves outside the site's promotion folder, and
                    // a file name plus extension that resolves outside the asset folder, before
                    // anything is deleted or written.
                    if (!isWithinDirectory(siteDirectory, file)
                            || !isWithinDirectory(file, new File(parentDirectoryPath,
                            downloadFile.getFileName() + downloadFile.getExtension()))) {
                        Exception error = new Exception("Invalid asset path :: "
                                + downloadFile.getAssetType() + ", Category :: "
                                + downloadFile.getCategory());
                        e.onError(error);
                        // Returning after onError stops the loop, so the remaining assets are
                        // skipped, no cleanup of extra files happens and the image stage never
                        // starts.
                        return;
                    }

                    boolean isDBFileExist = isDBFileExist(downloadFile.getUrl());

                    // A folder with no store record may be a partial or earlier download, so it is
                    // wiped and fetched again.
                    if (!isDBFileExist) {
                        if (file.exists()) {
                            deleteRecursive(file);
                        }
                    }

                    // Added before the existence check, so assets that are already present also
                    // count as valid and escape deleteAdditionalFiles.
                    validUrlList.add(downloadFile.getUrl());
                    LogUtils.getInstance().printLog(TAG, downloadFile.getAssetType() + " @ " + file.getAbsolutePath()
                            + " -> file.exists() :: "
                            + file.exists());
                    if (!file.exists()) {
                        // Recreates the asset folder as an empty directory so the download has a
                        // place to write.
                        createDirectoryForDefaultAssetsOrPromotion(parentDirectoryPath, true);

                        if (downloadFile.getUrl() == null
                                || TextUtils.isEmpty(downloadFile.getUrl())) {
                            Exception error = new Exception("Asset URL not found :: "
                                    + downloadFile.getFileName()
                                    + ", Category :: " + downloadFile.getCategory());
                            e.onError(error);
                            return;
                        }

                        FileDownloadRequest fileDownloadRequest = getFileDownload(downloadFile.getUrl(),
                                parentDirectoryPath, downloadFile.getFileName() + downloadFile.getExtension());

                        FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();
                        String downloadFilePath = fileDownloadManager.downloadFileSync(applicationContext, networkWrapper,
                                fileDownloadRequest, "", null);
                        LogUtils.getInstance().printLog(TAG, "downloadFilePath :: " + downloadFilePath);
                        if (TextUtils.isEmpty(downloadFilePath)) {
                            LogUtils.getInstance().printLog(TAG, "Failed to download URL :: "
                                    + downloadFile.getUrl());
                            Exception error = new Exception("Failed to download URL :: "
                                    + downloadFile.getUrl() + ", Asset Name :: "
                                    + downloadFile.getAssetType() + ", Category :: "
                                    + downloadFile.getCategory());
                            e.onError(error);
                            return;
                        }

                        File extractionDirectory = new File(downloadFilePath);
                        // The archive is unpacked next to itself, inside the asset folder.
                        boolean isUnzipSuccessful = ZipUtils.unZipFile(downloadFilePath,
                                extractionDirectory.getParent() + File.separator);
                        if (!isUnzipSuccessful) {
                            LogUtils.getInstance().printLog(TAG, "Failed to unzip path :: "
                                    + parentDirectoryPath);

                            // A failed unzip removes the whole asset folder; together with the
                            // missing store record, this makes the next run fetch it again.
                            deleteRecursive(file);
                            Exception error = new Exception("Problem in unzipping file :: "
                                    + parentDirectoryPath + ", Category :: "
                                    + downloadFile.getCategory());
                            e.onError(error);
                            return;
                        }

                        // The archive is deleted only after a successful unzip, and progress and
                        // the store record are updated only after that.
                        deleteRecursive(new File(downloadFilePath));
                        progress += assetDownloadProgress;
                        CasinoDataHolder.getInstance().saveDownloadedFile(getDBFile(downloadFile.getUrl(),
                                localPath, 1));
                        DownloadFileProgress downloadFileProgress = getDownloadFileProgress(downloadFile.getUrl(),
                                downloadFilePath, progress);
                        e.onNext(downloadFileProgress);
                    } else {
                        // Assets already present still advance progress, so the total for the
                        // stage always reaches its full share.
                        progress += assetDownloadProgress;
                        LogUtils.getInstance().printLog(TAG, "already downloaded asset :: " + parentDirectoryPath);
                        DownloadFileProgress downloadFileProgress = getDownloadFileProgress(downloadFile.getUrl(),
                                parentDirectoryPath, progress);
                        e.onNext(downloadFileProgress);
                    }
                }

                // Runs only when every asset succeeded, because each error path returns before
                // reaching this point.
                deleteAdditionalFiles(validUrlList, CasinoDataHolder.getInstance().getAllDownloadedAssetFiles());
                e.onComplete();
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<DownloadFileProgress>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(DownloadFileProgress downloadFileProgress) {
                LogUtils.getInstance().printLog(TAG, "@@@ onNext assetDownloadProgress :: "
                        + downloadFileProgress.getProgress());
                casinoSiteCallback.onProgressUpdate(downloadFileProgress.getProgress(), downloadFileProgress.getUrl(),
                        downloadFileProgress.getLocalPath());
                LogUtils.getInstance().printLog(TAG, "@@@ onNext localPath :: " + downloadFileProgress.getLocalPath());
            }

            @Override
            public void onError(Throwable e) {
                NetError error = new NetError(e.getMessage());
                casinoSiteCallback.onError(error);
            }

            @Override
            public void onComplete() {
                // The image stage starts where the asset share ends and receives the combined file
                // count, so images get the remaining part of the same allocated range.
                startDownloadImages(applicationContext, networkWrapper,
                        imageList, initialProgress + calculateAllocatedProgressForDefaultAssets,
                        initialAllocatedProgress, downloadDefaultAssetsFiles.size() + imageList.size(),
                        casinoSiteCallback);
            }
        });

    }

    public void startDownloadDefaultAssetsParallelly(final Context applicationContext, final NetworkWrapper networkWrapper,
                                                     final List<DownloadFile> downloadDefaultAssetsFiles,
                                                     final List<DownloadFile> imageList,
                                                     final List<DownloadFile> downloadExtraFiles,
                                                     final float initialProgress, final float initialAllocatedProgress,
                                                     final CasinoSiteCallbackParent casinoSiteCallback) {

        LogUtils.getInstance().printLog(TAG, "@@@ no of assets to download :: " + downloadDefaultAssetsFiles.size());
        LogUtils.getInstance().printLog(TAG, "@@@ no of images to download :: " + imageList.size());
        // The pool receives assets, then images, then extra files, in that order, as one list.
        List<DownloadFile> downloadFiles = new ArrayList<>();
        downloadFiles.addAll(downloadDefaultAssetsFiles);
        downloadFiles.addAll(imageList);
        downloadFiles.addAll(downloadExtraFiles);
        LogUtils.getInstance().printLog(TAG, "@@@ no of files to download :: " + downloadFiles.size());
        LogUtils.getInstance().printLog(TAG, "@@@ initialProgress :: " + initialProgress + ", initialAllocatedProgress :: "
                + initialAllocatedProgress);

        // Callbacks from the pool are delivered on the thread that started the download.
        final Handler mHandler = new Handler();
        // A Handler built without arguments uses the current thread's Looper, so this method must
        // be called from a thread that has one, such as the main thread.
        downloadPoolManager = new DownloadPoolManager(applicationContext, networkWrapper, downloadFiles, new DownloadCallback() {
            @Override
            public void onComplete() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        casinoSiteCallback.onComplete();
                    }
                });
            }

            @Override
            public void onError(final NetError netError) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is checked when the error is delivered, and if it is down,
                        // the pool's error is replaced by a fixed message and code so the caller
                        // can tell this case apart.
                        if(!Utils.isInternetAvailable(applicationContext))
                        {
                            NetError netError = new NetError("Internet not available Failed to download files ::");
                            netError.setErrorCode(3002);
                            casinoSiteCallback.onError(netError);
                        }else {
                            casinoSiteCallback.onError(netError);
                        }
                    }
                });
            }

            @Override
            public void onUpdate(final DownloadFileParallelProgress downloadFileParallelProgress, boolean isDownloaded) {

                // The store record is saved on the pool's calling thread before the progress
                // update is posted, so it already exists by the time the caller sees that file's
                // progress.
                if(isDownloaded) {
                    CasinoDataHolder.getInstance().saveDownloadedFile(downloadFileParallelProgress.getDbFile());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        casinoSiteCallback.onProgressUpdate(downloadFileParallelProgress.getProgress(),
                                downloadFileParallelProgress.getDbFile().getUrl(), downloadFileParallelProgress.getDbFile().getFilePath());
                    }
                });
            }
        });
        // Progress from the pool starts at initialProgress and is given the same allocated range
        // used by the sequential path.
        downloadPoolManager.startDownload(initialProgress, initialAllocatedProgress);
    }

    public void startDownloadImages(final Context applicationContext, final NetworkWrapper networkWrapper,
                                    final List<DownloadFile> imageList, final float initialProgress,
                                    final float initialAllocatedProgress, final int noOfFiles,
                                    final CasinoSiteCallbackParent casinoSiteCallback) {

        LogUtils.getInstance().printLog(TAG, "@@@ initDownloadImages imageList size :: " + imageList.size());
        LogUtils.getInstance().printLog(TAG, "@@@ initialProgress :: " + initialProgress + ", initialAllocatedProgress :: "
                + initialAllocatedProgress);

        // noOfFiles is the total across both stages, so with 6 of 10 files and 30 allocated,
        // images get 18, or 3 per image.
        final float calculateAllocatedProgressForImages = calculateAllocatedProgress(initialAllocatedProgress,
                imageList.size(), noOfFiles);

        LogUtils.getInstance().printLog(TAG, "@@@ calculateAllocatedProgressForImages :: " + calculateAllocatedProgressForImages);

        final float imageDownloadProgress = getDownloadProgress(calculateAllocatedProgressForImages,
                imageList.size());

        LogUtils.getInstance().printLog(TAG, "@@@ imageDownloadProgress :: " + imageDownloadProgress);

        Observable.create(new ObservableOnSubscribe<DownloadFileProgress>() {

            @Override
            public void subscribe(ObservableEmitter<DownloadFileProgress> e) {
                float progress = initialProgress;

                // Holds file names rather than URLs, to match the name stored as the key of each
                // image record below.
                HashSet<String> validFileNameList = new HashSet<>();
                for (DownloadFile downloadFile : imageList) {
                    if (downloadFile.getUrl() == null || TextUtils.isEmpty(downloadFile.getUrl())) {
                        LogUtils.getInstance().printLog(TAG, "image url :: " + downloadFile.getUrl());

                        Exception error = new Exception("Image URL not found :: " + downloadFile.getFileName()
                                + ", Category :: " + downloadFile.getCategory());
                        e.onError(error);
                        return;
                    }

                    // Images sit flat in one folder, named only by their file name, with no unzip
                    // step.
                    String localPath = getParentDirectoryPathForImages(true) + downloadFile.getFileName();

                    String parentDirectoryPath = getAbsoluteParentDirPath() + localPath;

                    File file = new File(parentDirectoryPath);
                    File imagesDirectory = new File(getAbsoluteParentDirPath() + getParentDirectoryPathForImages(true));
                    // Rejects file names that resolve outside the images folder, for example
                    // through "..", before any write.
                    if (!isWithinDirectory(imagesDirectory, file)) {
                        Exception error = new Exception("Invalid image file name :: " + downloadFile.getFileName()
                                + ", Category :: " + downloadFile.getCategory());
                        e.onError(error);
                        return;
                    }
                    validFileNameList.add(downloadFile.getFileName());

                    // Unlike assets, an existing image file counts as done even without a store
                    // record.
                    if (!file.exists()) {
                        FileDownloadRequest fileDownloadRequest = getFileDownload(downloadFile.getUrl(), parentDirectoryPath,
                                downloadFile.getFileName());
                        FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance();

                        String downloadFilePath = fileDownloadManager.downloadFileSync(applicationContext, networkWrapper,
                                fileDownloadRequest, "", null);
                        LogUtils.getInstance().printLog(TAG, "downloadFilePath :: " + downloadFilePath);
                        if (!TextUtils.isEmpty(downloadFilePath)) {
                            progress += imageDownloadProgress;
                            // Saved with the file name as the key and type 2, so
                            // deleteAdditionalFiles compares names for images.
                            CasinoDataHolder.getInstance().saveDownloadedFile(
                                    getDBFile(downloadFile.getFileName(), localPath, 2));
                            DownloadFileProgress downloadFileProgress = getDownloadFileProgress(downloadFile.getUrl(),
                                    downloadFilePath, progress);
                            e.onNext(downloadFileProgress);
                        } else {
                            LogUtils.getInstance().printLog(TAG, "Failed to download URL :: "
                                    + downloadFile.getUrl());
                            Exception error = new Exception("Failed to download URL :: "
                                    + downloadFile.getUrl() + ", Category :: " + downloadFile.getCategory());
                            e.onError(error);
                            return;
                        }
                    } else {
                        progress += imageDownloadProgress;
                        LogUtils.getInstance().printLog(TAG, "already downloaded image :: " +
                                file.getAbsolutePath());
                        DownloadFileProgress downloadFileProgress = getDownloadFileProgress(downloadFile.getUrl(),
                                file.getAbsolutePath(), progress);
                        e.onNext(downloadFileProgress);
                    }

                }

                // Runs only when every image succeeded; an error return above skips cleanup and
                // completion.
                deleteAdditionalFiles(validFileNameList, CasinoDataHolder.getInstance().getAllDownloadedImageFiles());
                e.onComplete();
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<DownloadFileProgress>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(DownloadFileProgress downloadFileProgress) {
                LogUtils.getInstance().printLog(TAG, "@@@ onNext imageDownloadProgress :: " + downloadFileProgress.getProgress());
                casinoSiteCallback.onProgressUpdate(downloadFileProgress.getProgress(),
                        downloadFileProgress.getUrl(), downloadFileProgress.getLocalPath());
                LogUtils.getInstance().printLog(TAG, "@@@ onNext localPath :: " + downloadFileProgress.getLocalPath());
            }

            @Override
            public void onError(Throwable e) {
                NetError error = new NetError(e.getMessage());
                casinoSiteCallback.onError(error);
            }

            @Override
            public void onComplete() {
                // The only place in the sequential path that signals completion, so a caller gets
                // onComplete only after both stages have finished.
                casinoSiteCallback.onComplete();
            }
        });

    }
}
