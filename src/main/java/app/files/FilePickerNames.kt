package app.files

// The move-in upload screen names the picker classes in this package.
typealias FilePicker = filepicker.FilePicker
typealias MediaType = filepicker.MediaType
typealias UploadCallback = filepicker.UploadCallback
