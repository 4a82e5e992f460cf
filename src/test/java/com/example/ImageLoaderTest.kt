package com.example

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transition.CrossfadeTransition
import com.example.data.SessionManager
import com.example.data.remote.ApiClient
import com.example.worker.signInAsLandlord
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Host
import stubs.RentServer
import stubs.Screen

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val server = RentServer().start()

    @After fun stop() = server.stop()

    @Test fun receiptImagesLoadThroughRentAppsLoaderWithTheBearerToken() {
        Host.start(server.url)
        signInAsLandlord()
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val part = MultipartBody.Part.createFormData("file", "receipt.png", png.toRequestBody("image/png".toMediaType()))
        val url = runBlocking { ApiClient.get(Host.context).api.uploadReceipt(part).url }

        val loader = Coil.imageLoader(Host.context)
        assertEquals(100, (loader.defaults.transitionFactory as CrossfadeTransition.Factory).durationMillis)
        assertEquals("image_cache", loader.diskCache!!.directory.name)
        // The loader finishes on the main thread, so the looper runs while it loads.
        val job = loader.enqueue(ImageRequest.Builder(Host.context).data(url).build())
        Screen.waitUntil { job.isDisposed }
        val drawable = (runBlocking { job.job.await() } as SuccessResult).drawable
        assertEquals(7 to 5, drawable.intrinsicWidth to drawable.intrinsicHeight)
        assertEquals("Bearer ${SessionManager.getInstance(Host.context).store.current.value!!.token}", server.authorizations.last())
    }
}
