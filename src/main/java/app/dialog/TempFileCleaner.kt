/*
 * Deletes files whose names start with temp from the app's internal files directory and swallows
 * any error.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import config.DebugConfig
import app.log.Logger2 as Logger

class TempFileCleaner {

    companion object {

        /**
         * Delete temporary files from internal storage directory
         */
        fun deleteTempFiles(activity: FragmentActivity) {
            try {
                val internalStorage = activity.filesDir
                if (internalStorage.isDirectory) {
                    val files = internalStorage.listFiles()
                    // listFiles returns null when the directory cannot be read, and in that case
                    // nothing is deleted.
                    if (files != null) {
                        for (file in files) {
                            // The check is case-sensitive and applies to the name only. temp_1.jpg
                            // matches, but Temp.jpg and a.temp do not. Subfolders are not
                            // searched, and delete returns false for a non-empty folder whose name
                            // starts with temp.
                            if (file.name.startsWith("temp")) {
                                val deletedResult = file.delete()
                                if (DebugConfig.enabled) Logger.log("Delete Stored file: ${file.name} result is $deletedResult")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are only printed, so the caller never sees a failure.
                e.printStackTrace()
            }
        }
    }

}
