/*
 * Runs FileWriter on an IO thread inside the update view model's scope and returns the launched
 * Job.
 */
package app.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

fun UpdateViewModel.saveFileToDisk(body: ResponseBody, destFile: File) =
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            FileWriter(body, destFile)
        }
    }
