/*
 * Gathers pending report entries, then either deletes them or hands them on for collection. call()
 * lists the ANR files found by the data collection manager and the files in the session directory,
 * and wraps each one in a removable entry. When the flag is false, it deletes the ANR-filtered
 * files and removes every entry. It also clears the pending session set, resets the stored user id
 * and returns an already-completed result. When the flag is true, it clears the stored consent
 * value and chains a FileCollectionAction onto the context's task on the worker executor.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Collects the pending report entries. If collection is disabled, the entries and the filtered
 * files are deleted; otherwise the context's task is continued with a {@link FileCollectionAction}.
 */
public class FileCleanupTask implements Callable {
  /**
   * Unboxed in call(), so a null value makes call() throw NullPointerException.
   */
  public final Boolean enabled;
  public final CollectionContext collector;

  public FileCleanupTask(CollectionContext collector, Boolean enabled) {
    this.enabled = enabled;
    this.collector = collector;
  }

  @Override
  public Object call() {
    FileStore store = this.collector.dataCollectionManager.fileStore;
    Logger2.logger.log(3);

    File[] anrFiles = ((DataCollectionManager.SessionFilesProvider) store.filesProvider).dataCollectionManager.findAnrFiles();
    File sessionDir = ((DataCollectionManager.SessionFilesProvider) store.filesProvider).dataCollectionManager.getSessionDir();
    // listFiles returns null when the directory is missing or unreadable; an empty array lets the
    // loop below run with nothing to add.
    File[] files = sessionDir.listFiles();
    if(files == null){
      files = new File[0];
    }

    LinkedList<RemovableEntry> entriesList = new LinkedList<>();
    if(anrFiles != null){
      for(File file: anrFiles){
        file.getPath();
        Logger2.logger.log(3);
        // ANR files become report entries with an empty metadata map, while session-directory
        // files become plain FileEntry objects.
        entriesList.add(new FileReportEntry(file, Collections.emptyMap()));
      }
    }

    for(File file: files){
      entriesList.add(new FileEntry(file));
    }

    if(entriesList.isEmpty()){
      Logger2.logger.log(3);
    }

    if (!enabled) {
      Logger2.logger.log(3);
      // delete files
      final File[] anrFilesToDelete = collector.dataCollectionManager.getFilesFilteredBy(DataCollectionManager.ANR_FILTER);

      for(File file: anrFilesToDelete){
        file.delete();
      }

      for (RemovableEntry file : entriesList) {
        file.remove();
      }
      collector.dataCollectionManager.sessionStore.pending.clear();
      collector.dataCollectionManager.userIdStore.setValue(null);
      // The disabled path does all its work synchronously, so it returns a result that is already
      // complete.
      return CommonUtils.forResult(null);
    } else {
      Logger2.logger.log(3);
      final Boolean allow = enabled;
      DataCollectionManager manager = collector.dataCollectionManager;
      ConsentStorage consentStorage = manager.consentStorage;

      if (Boolean.FALSE.equals(allow)) {
        throw new IllegalStateException("An invalid data collection token was used.");
      }
      consentStorage.store.setValue(null);

      CollectionContext holder = this.collector;

      ExecutorService executor = holder.dataCollectionManager.worker.executor;

      // The action gets this task, the collected entries and the flag, plus the executor it will
      // run on.
      FileCollectionAction fileCollectionAction = new FileCollectionAction(this, entriesList, allow, executor);
      // The action runs only after holder.task finishes, on the worker executor.
      return holder.task.continueWith(executor, fileCollectionAction);
    }
  }
}
