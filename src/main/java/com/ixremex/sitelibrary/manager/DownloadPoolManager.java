/*
 * Downloads a list of DownloadFile entries in parallel, at most five at a time. Each file is
 * stored under a path chosen by its file type, archives are unzipped, and running progress and a
 * final result are reported through DownloadCallback. startDownload fixes each file's progress
 * share and starts a feeder thread, which launches one worker thread per file, and each worker
 * runs downloadFile. Workers share calculatedProgress, failedList, listURL and downloadCounter,
 * changing them inside synchronized(this). The worker that brings downloadCounter up to the list
 * size cleans up extra files and calls onComplete or onError. retryFailedDownloadedFiles reruns
 * only the files that failed and needs startDownload to have run first.
 */
package com.ixremex.sitelibrary.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixremex.networkinterface.entity.DownloadFile;
import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DownloadFileParallelProgress;
import com.ixremex.sitelibrary.interfaces.DownloadCallback;
import com.ixremex.sitelibrary.utility.LogUtils;
import com.ixremex.sitelibrary.utility.Utils;
import com.ixremex.sitelibrary.utility.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

class DownloadPoolManager {
    private static final String TAG = DownloadPoolManager.class.getSimpleName();

    // maximum number of files downloaded at the same time
    private static Semaphore semaphore = new Semaphore(5);
    /**
     * downloadList is the batch being worked through, and its size decides when a run ends.
     * failedList gathers files whose type check, download or unzip failed; it is created in
     * startDownload, so a retry before that has no list to read.
     */
    private List<DownloadFile> downloadList, failedList;
    private NetworkWrapper networkWrapper;
    private Context context;
    private DownloadCallback callback;
    /**
     * Share of overall progress credited to each file, whether it was downloaded or already on
     * disk; set once in startDownload and reused by retries.
     */
    private float fileDownloadProgress;
    /**
     * Running progress total, starting at the value passed to startDownload and raised by
     * fileDownloadProgress for each successful file; for example a start of 20 with a share of 2
     * reaches 26 after three files. Retries keep adding to it rather than restarting.
     */
    private float calculatedProgress;
    /**
     * Lets startDownload run only once per manager; retryFailedDownloadedFiles does not check it.
     */
    private boolean isDownloadStarted = false;
    /**
     * URLs of files with a known type seen during this manager's runs, handed to
     * deleteAdditionalFiles when a batch ends; stays null until startDownload.
     */
    private HashSet<String> listURL = null;

    /**
     * Number of workers that have finished their file, whether it succeeded or failed; the worker
     * that makes it equal to downloadList size reports the batch result.
     */
    private int downloadCounter = 0;

    DownloadPoolManager(Context context, NetworkWrapper networkWrapper, List<DownloadFile> downloadList,
                                DownloadCallback downloadCallback) {
        this.context = context;
        this.networkWrapper = networkWrapper;
        this.downloadList = downloadList;
        this.callback = downloadCallback;
    }

    /**
     * completeProgress is the progress already reached before downloading, and totPercentage is
     * the part of the total set aside for it. The method returns at once, and results arrive
     * through the callback on the worker threads.
     */
    public void startDownload(final float completeProgress, float totPercentage) {
        if (isDownloadStarted) {
            throw new RuntimeException("Downloading already started");
        }

        isDownloadStarted = true;
        listURL = new HashSet<>();

        // Calculate the part of the total progress allocated to downloading,
        // to be distributed equally over all files to be downloaded.
        float allocatedProgress = PackageDownloadManager.calculateAllocatedProgress(totPercentage, downloadList.size(),
                downloadList.size());
        LogUtils.getInstance().printLog(TAG, "@@@ calculateAllocatedProgress :: " + allocatedProgress);

        /*
         * Calculate single file progress in whole percentage
         */
        fileDownloadProgress = PackageDownloadManager.getDownloadProgress(allocatedProgress, downloadList.size());
        LogUtils.getInstance().printLog(TAG, "@@@ fileDownloadProgress :: " + fileDownloadProgress);

        calculatedProgress = completeProgress;

        failedList = new ArrayList<>();

        // The feeder thread starts one worker per file with a 10 ms pause between starts, so the
        // caller is not blocked; the semaphore, not this loop, limits how many download at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DownloadFile downloadFile : downloadList) {
                    enqueueDownload(downloadFile);

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Each file gets its own thread, which blocks in downloadFile until one of the shared
     * semaphore permits is free.
     */
    private void enqueueDownload(final DownloadFile downloadFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(downloadFile);
            }
        }).start();
    }

    /**
     * Replaces downloadList with copies of the failed files, clears failedList and the counter,
     * and starts a worker for each. Completion is then judged against the retry batch only. If
     * nothing failed, no worker starts and no callback fires. Without a connection it reports
     * error code 3002 and changes nothing.
     */
    public void retryFailedDownloadedFiles() {
        if (Utils.isInternetAvailable(context)) {
            downloadList = getDownloadFileCopyList();

            failedList = new ArrayList<>();

            // Reset so that the last worker of the retry batch, not the count from the first run,
            // triggers the final callback.
            downloadCounter = 0;

            for (DownloadFile downloadFile : downloadList) {
                enqueueDownload(downloadFile);
            }
        } else {
            NetError netError = new NetError("Internet not available");
            netError.setErrorCode(3002);

            callback.onError(netError);
        }
    }

    /**
     * Copies each non-null entry of failedList through the DownloadFile copy constructor, so the
     * retry list does not share the list that is about to be replaced.
     */
    private List<DownloadFile> getDownloadFileCopyList() {
        List<DownloadFile> downloadFileList = new ArrayList<>();
        for (DownloadFile downloadFile : failedList) {
            if (downloadFile != null) {
                downloadFileList.add(new DownloadFile(downloadFile));
            }
        }

        return downloadFileList;
    }

    // File types: 1 = default assets / promotions (zip), 2 = images, 3 = HTML packages (zip)
    private void downloadFile(DownloadFile file) {
        // Runs on a worker thread and holds one permit of the static semaphore while working, so
        // the five permits are shared by every manager instance.
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        boolean isDownloadSuccess = false;

        // The loop runs exactly once, so break means success and continue means failure: continue
        // ends the loop with isDownloadSuccess still false, and the file goes to failedList.
        for (int i = 0; i < 1; i++) {
            File filePath = null;

            // zipPathLocation is the location passed to getDBFile in progress updates;
            // zipDownloadPath is the on-disk path used for the exists checks and the downloads.
            String zipPathLocation = "", zipDownloadPath = "";

            // Nothing to download without a URL
            if (file.getUrl() == null || TextUtils.isEmpty(file.getUrl())) {
                // A missing or empty URL counts as success, but it adds no progress, sends no
                // update and is not recorded in listURL.
                isDownloadSuccess = true;
                break;
            }

            /*
             * Build the local path of the file depending on its type
             */
            if (file.getFileType() == 1) {
                zipPathLocation = PackageDownloadManager.getDirectoryForDefaultAssetsOrPromotion(file.getAssetType(), file.getCasinoSiteId());
                zipDownloadPath = PackageDownloadManager.getAbsoluteParentDirPath() + zipPathLocation;

                LogUtils.getInstance().printLog(TAG, "createDirectoryForDefaultAssetsOrPromotion :: " + zipDownloadPath);

                filePath = new File(zipDownloadPath);
            } else if (file.getFileType() == 2) {
                // Here filename already includes its extension
                zipPathLocation = PackageDownloadManager.getParentDirectoryPathForImages(true) + file.getFileName();

                zipDownloadPath = PackageDownloadManager.getParentDirectoryPathForImages(false);
                LogUtils.getInstance().printLog(TAG, "createDirectoryForImages :: " + zipDownloadPath);
                // For images filePath is the file itself inside the images directory, whereas
                // types 1 and 3 check a directory.
                filePath = new File(zipDownloadPath, file.getFileName());
            } else if (file.getFileType() == 3) {
                // Here filename would be hashCode of URL
                zipPathLocation = PackageDownloadManager.getParentDirectoryPathForDynamicScreens(true) + String.valueOf(file.getUrl().hashCode());

                // The directory name is the decimal String.hashCode of the URL, which can be
                // negative and then starts with a minus sign.
                zipDownloadPath = PackageDownloadManager.getAbsoluteParentDirPath() + zipPathLocation;

                LogUtils.getInstance().printLog(TAG, "create Html Package dynamic screen  :: " + zipDownloadPath);
                filePath = new File(zipDownloadPath);
            } else {
                // Unknown file type: the file is marked as failed
                continue;
            }

            // Several workers add URLs at the same time, so the shared HashSet is changed only
            // under the lock; a URL that appears twice is kept once.
            synchronized (this) {
                if (!listURL.contains(file.getUrl())) {
                    listURL.add(file.getUrl());
                }
            }

            // A path that exists on disk but is not listed in the database for this URL is
            // removed, so it is downloaded fresh below instead of being counted as already
            // present.
            if (!PackageDownloadManager.isDBFileExist(file.getUrl()) && filePath.exists()) {
                // Not known to the database: delete it and download it again
                PackageDownloadManager.deleteRecursive(filePath);
            }

            LogUtils.getInstance().printLog(TAG, file.getAssetType() + " @ " + filePath.getAbsolutePath()
                    + " -> file.exists() :: " + filePath.exists());

            // if not exists then download it
            if (!filePath.exists()) {
                if (file.getFileType() == 1) {
                    // Creates the asset directory first; the zip is saved there under the file
                    // name plus its extension.
                    PackageDownloadManager.createDirectoryForDefaultAssetsOrPromotion(zipDownloadPath, true);
                    FileDownloadRequest fileDownloadRequest = PackageDownloadManager.getFileDownload(file.getUrl(),
                            zipDownloadPath, file.getFileName() + file.getExtension());

                    // Download the zip & unzip it
                    String filePathResponse = FileDownloadManager.getInstance().downloadFileSync(context,networkWrapper, fileDownloadRequest, "", null);

                    // Download failed: the file is marked as failed
                    if (TextUtils.isEmpty(filePathResponse)) {
                        continue;
                    }

                    // On success the response is the saved zip's path, and the archive is
                    // extracted into that file's own directory.
                    LogUtils.getInstance().printLog(TAG, "downloadFilePath :: " + filePathResponse);

                    // unzip file to its parent folder
                    if (!ZipUtils.unZipFile(filePathResponse, new File(filePathResponse).getParent() + File.separator)) {
                        LogUtils.getInstance().printLog(TAG, "Failed to unzip path :: " + zipDownloadPath);

                        // If in case failed then delete the entire zip folder.
                        filePath = new File(zipDownloadPath);
                        // Removing the directory means a half-extracted package fails the exists
                        // check and is downloaded again on a later run.
                        PackageDownloadManager.deleteRecursive(filePath);

                        continue;
                    }

                    // delete zip from FileSystem , need to give complete zip path
                    PackageDownloadManager.deleteRecursive(new File(filePathResponse));

                    // Progress rises only after the file is fully in place; the true flag in the
                    // update marks a fresh download.
                    synchronized (this) {
                        calculatedProgress = calculatedProgress + fileDownloadProgress;
                    }

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 1)), true);
                    }
                } else if (file.getFileType() == 2) {
                    // In case of images
                    FileDownloadRequest fileDownloadRequest = PackageDownloadManager.getFileDownload(file.getUrl(),
                            zipDownloadPath, file.getFileName());

                    // Images are saved as they are, with no unzip step.
                    String filePathResponse = FileDownloadManager.getInstance().downloadFileSync(context,networkWrapper, fileDownloadRequest, "", null);

                    if (TextUtils.isEmpty(filePathResponse)) {
                        continue;
                    }

                    synchronized (this) {
                        calculatedProgress = calculatedProgress + fileDownloadProgress;
                    }

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 2)), true);
                    }

                } else if (file.getFileType() == 3) {
                    // In case of html packages
                    FileDownloadRequest fileDownloadRequest = PackageDownloadManager.getFileDownload(file.getUrl(),
                            filePath.getAbsolutePath(), file.getFileName());

                    // Download the zip & unzip it
                    String filePathResponse = FileDownloadManager.getInstance().downloadFileSync(context,networkWrapper, fileDownloadRequest, "", null);

                    // Download failed: the file is marked as failed
                    if (TextUtils.isEmpty(filePathResponse)) {
                        continue;
                    }

                    // The request used the hash-named directory as its local path; the archive is
                    // extracted into the parent of the path the download returned.
                    LogUtils.getInstance().printLog(TAG, "downloadFilePath :: " + filePathResponse);

                    // unzip file to its parent folder
                    if (!ZipUtils.unZipFile(filePathResponse, new File(filePathResponse).getParent() + File.separator)) {
                        LogUtils.getInstance().printLog(TAG, "Failed to unzip path :: " + fileDownloadRequest.getLocalPath());

                        // If in case failed then delete the entire zip folder.
                        filePath = new File(fileDownloadRequest.getLocalPath());
                        // Deleting the hash-named directory makes the package download again next
                        // time instead of passing as present.
                        PackageDownloadManager.deleteRecursive(filePath);

                        continue;
                    }

                    // If unzip executes successfully then delete the zip.
                    PackageDownloadManager.deleteRecursive(new File(filePathResponse));

                    synchronized (this) {
                        calculatedProgress = calculatedProgress + fileDownloadProgress;
                    }

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 3)), true);
                    }

                } else {
                    // Unknown file type: the file is marked as failed
                    continue;
                }
            } else {
                // increment download progress in case of same file exists.
                synchronized (this) {
                    // A file that is already present still earns its share, so the total ends at
                    // the same value as when every file is downloaded; the false flag in each
                    // update marks it as already present.
                    calculatedProgress = calculatedProgress + fileDownloadProgress;
                }
                if (file.getFileType() == 1) {
                    LogUtils.getInstance().printLog(TAG, "already downloaded asset :: " + zipDownloadPath);

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 1)), false);
                    }
                } else if (file.getFileType() == 2) {
                    LogUtils.getInstance().printLog(TAG, "already downloaded image :: " + filePath.getAbsolutePath());

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 2)), false);
                    }
                } else if (file.getFileType() == 3) {
                    LogUtils.getInstance().printLog(TAG, "already downloaded HTML packages :: " + zipDownloadPath);

                    if (callback != null) {
                        callback.onUpdate(getDownloadFileParallelProgress(calculatedProgress,
                                PackageDownloadManager.getDBFile(file.getUrl(), zipPathLocation, 3)), false);
                    }

                }

            }

            // Reached only when no branch continued: the file was downloaded (and unzipped where
            // needed) or was already present.
            isDownloadSuccess = true;
            break;
        }

        // Failed files are kept so that they can be retried later.
        synchronized (this) {
            if (!isDownloadSuccess) {
                failedList.add(file);
            }
        }

        // Released before the completion check, so a waiting worker can start while this one
        // reports.
        semaphore.release();

        // Several download threads finish concurrently
        synchronized (this) {
            // The counter rises for failed files too, so they still count toward the end of the
            // batch.
            downloadCounter++;

            if (downloadList.size() == downloadCounter) {
                // Passes the URLs seen in this manager's runs and the downloaded asset files held
                // by CasinoDataHolder to deleteAdditionalFiles before the result is reported.
                PackageDownloadManager.deleteAdditionalFiles(listURL, CasinoDataHolder.getInstance().getAllDownloadedAssetFiles());

                if (failedList.isEmpty()) {
                    callback.onComplete();
                } else {
                    NetError netError;
                    // The error code separates two cases: 3003 when the network is up but files
                    // failed, and 3002 when there is no connection, the same code
                    // retryFailedDownloadedFiles uses.
                    if (Utils.isInternetAvailable(context)) {
                        netError = new NetError("Failed to download number of files :: " + failedList.size());
                        netError.setErrorCode(3003);
                    } else {
                        netError = new NetError("Internet not available Failed to download number of files :: " + failedList.size());
                        netError.setErrorCode(3002);
                    }

                    callback.onError(netError);
                }
            }
        }
    }

    /**
     * Bundles the running progress with the file's database record into the object passed to
     * onUpdate.
     */
    private DownloadFileParallelProgress getDownloadFileParallelProgress(float progress, DbFile dbFile) {
        DownloadFileParallelProgress parallelProgress = new DownloadFileParallelProgress();
        parallelProgress.setProgress(progress);
        parallelProgress.setDbFile(dbFile);

        return parallelProgress;
    }
}
