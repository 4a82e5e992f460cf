package com.example.worker

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.data.SessionManager
import com.example.data.SessionState
import com.example.data.remote.ApiClient
import com.example.data.remote.MobileLoginRequest
import com.example.data.remote.SetupRequest
import kotlinx.coroutines.runBlocking
import stubs.Host
import stubs.Screen

/** Runs [worker] once as WorkManager runs it, until it ends or asks for a retry. */
fun runWork(worker: Class<out ListenableWorker>): WorkInfo {
    val request = OneTimeWorkRequest.from(worker)
    val works = WorkManager.getInstance(Host.context)
    works.enqueue(request)
    var info: WorkInfo? = null
    Screen.waitUntil {
        info = works.getWorkInfoById(request.id).get()
        info!!.state.isFinished || info!!.runAttemptCount > 0 && info!!.state == WorkInfo.State.ENQUEUED
    }
    return info!!
}

/** Creates the landlord on the stand-in server and signs in as the app does. */
fun signInAsLandlord() = runBlocking {
    val api = ApiClient.get(Host.context).api
    api.setup(SetupRequest("Lee", "lee@example.com", "secret"))
    val login = api.mobileLogin(MobileLoginRequest("password", email = "lee@example.com", password = "secret"))
    SessionManager.getInstance(Host.context).store.save(SessionState(login.token, "admin", null, login.user.id, "Lee", "lee@example.com"))
}
