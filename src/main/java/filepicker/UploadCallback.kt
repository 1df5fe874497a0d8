package filepicker

/** What FilePicker reports: the files picked, or why the pick was refused. */
interface UploadCallback {
    fun onSuccess(results: MutableList<FileSelectResult>?)

    fun onError(e: Throwable?)
}
