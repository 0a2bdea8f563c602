/*
 * Feeds a header screen with live CPU, RAM and storage usage strings through LiveData. Two loops
 * start in the constructor. One reads /proc/stat and /proc/meminfo every second. The other reads
 * the data partition every ten seconds. Each loop, after its delay, launches a new coroutine for
 * its next round in viewModelScope, so both end when the view model is cleared.
 */
package app.viewmodels

import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sysinfo.ShellUtils
import app.sysinfo.SystemStats
import com.selvavo.gamingcenter.R
import java.util.Scanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeaderVM : ViewModel() {




    @JvmField val cpuUsage = MutableLiveData<String>()
    @JvmField val ramUsage = MutableLiveData<String>()
    /**
     * Cached after the first read, so the total is formatted only once.
     */
    var totalRam = ""
    var totalStorage = ""
    @JvmField val storageUsage = MutableLiveData<String>()

    init {
        // Starts the system info updates every second
        viewModelScope.launch {
            updateSystemInfoRecursively()
        }

        // Starts the storage info updates every 10 seconds
        viewModelScope.launch {
            updateStorageInfoRecursively()
        }
    }

    fun onComingSoonClick(view: View) {
        Toast.makeText(view.context, view.context.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
    }

    fun updateStorageInfo() {
        viewModelScope.launch {
            updateStorageInfoRecursively()
        }
    }

    private suspend fun updateStorageInfoRecursively() {
        // Use of Dispatchers.IO as storage details are read from the user's file system
        withContext(Dispatchers.IO) {
            // Only the used part changes between rounds, so the total is worked out once.
            if (totalStorage.isBlank()) {
                val statFs = StatFs(Environment.getDataDirectory().path)
                val allBytes = statFs.totalBytes
                totalStorage = SystemStats.formatBytes(allBytes)
            }

            val statFs = StatFs(Environment.getDataDirectory().path)
            val totalBytes = statFs.totalBytes
            val availableBytes = statFs.freeBytes
            storageUsage.postValue("${SystemStats.formatBytes(totalBytes - availableBytes)}/${totalStorage}")

            delay(10000)
        }

        // Calling this again launches another copy of the loop, so storage is then refreshed by
        // more than one loop.
        updateStorageInfo()
    }

    private suspend fun updateSystemInfoRecursively() {
        // Use of Dispatchers.IO as CPU and RAM usage details are read from the user's
        // system using the shell.
        withContext(Dispatchers.IO) {
            // We get the CPU info from 'cat /proc/stat'
            val cpuInfo = ShellUtils.runCommand("cat /proc/stat")

            try {
                val Cpucstring = Scanner(cpuInfo).useDelimiter("[^0-9]+")

                // The delimiter skips everything that is not a digit, so these are the first four
                // numbers in the command output.
                val c = Cpucstring.nextInt()
                val u = Cpucstring.nextInt()
                val n = Cpucstring.nextInt()
                val idle = Cpucstring.nextInt()

                val prevTotal = SystemStats.prevTotal
                val prevIdle = SystemStats.prevIdle

                val total = c + u + n + idle
                val diff_idle = idle - prevIdle
                val diff_total = total - prevTotal

                // Usage is based on the change since the last round. For example, if the previous
                // total and idle were 1000 and 800 and now they are 1200 and 950, the result is
                // (200 - 150) * 100 / 200 = 25. A zero change in total throws and is caught below,
                // which reports 0.
                SystemStats.cpuPercent = (diff_total - diff_idle) * 100 / diff_total

                if (SystemStats.cpuPercent < 0) SystemStats.cpuPercent = 10

                // Saved in SystemStats so the next round can measure against this one.
                SystemStats.prevIdle = idle
                SystemStats.prevTotal = total

            } catch (e: Exception) {
                e.printStackTrace()
                SystemStats.cpuPercent = 0
            }

            cpuUsage.postValue("${SystemStats.cpuPercent}%")

            if (totalRam.isBlank()) {
                totalRam = SystemStats.formatKb(
                    ShellUtils.findProperty("MemTotal", ShellUtils.runCommand("cat /proc/meminfo"))
                        .replace("[^\\d]".toRegex(), "").toDouble()
                )
            }

            val meminfo = ShellUtils.runCommand("cat /proc/meminfo")
            var availRam =
                ShellUtils.findProperty("MemFree", meminfo).replace("[^\\d]".toRegex(), "")
                    .toDouble()
            // RAM counted as available is free memory plus cached memory, both in kB.
            availRam += ShellUtils.findProperty("Cached", meminfo).replace("[^\\d]".toRegex(), "")
                .toDouble()
            val totalRamBytes = ShellUtils.findProperty("MemTotal", meminfo)
                .replace("[^\\d]".toRegex(), "").toDouble()
            ramUsage.postValue("${SystemStats.formatKb(totalRamBytes - availRam)}/${totalRam}")

            delay(1000)
        }

        // Each round starts the next one as a fresh coroutine instead of calling itself inside
        // this one.
        viewModelScope.launch {
            updateSystemInfoRecursively()
        }
    }
}
