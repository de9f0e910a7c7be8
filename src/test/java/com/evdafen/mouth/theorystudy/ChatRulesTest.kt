/*
 * Drives the customer-service chat and the message list through `phone`, then checks the screen,
 * the chat adapter and the `chatRecord` rows the server keeps. `openChat` and `pickPhoto` bring
 * the app to a known state before each check. `pickPhoto` skips the picker's own screens: it calls
 * the picker's result listener with a temporary file, then closes whatever picker activities
 * opened. `sentImages` reads back the image rows of conversation 1 that this user sent, and the
 * adapter rows are matched against them. Pushes go through `TheoryRoutes.push`, so those tests
 * wait in real time as well as on the app clock.
 */
package com.evdafen.mouth.theorystudy

import android.Manifest
import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.message.MessageActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.TheoryRoutes
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The customer-service chat's images, history refresh, pushed messages and its two sides, and the message list's socket. */
class ChatRulesTest : TheoryStudyTest() {

    /**
     * The chat is reached by tapping the message icon and then the service entry. `on()` returns
     * that activity, typed by the declared return type.
     */
    private fun openChat(): ServiceChatActivity {
        launch()
        phone.click("@iv_msg")
        phone.click("在线客服")
        return on()
    }

    /** Picks a photo the way the picker hands it back (the picker itself has nothing to show on this phone). */
    private fun pickPhoto(button: String) {
        // The camera and storage permissions are granted on the shadow application before any
        // click, so both picker buttons find them already held.
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        phone.click("@iv_files")
        phone.click(button)
        // A temporary file with a few bytes stands in as the photo. Its path goes into both
        // `realPath` and `path` of the `LocalMedia`.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The static listener is called directly, as the picker would call it after a pick. This
        // hands the file to the chat's upload and send code.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = photo.path; path = photo.path }))
        // Every activity whose class name starts with `com.luck.` is finished, so the chat is back
        // on top for the checks.
        phone.activities.filter { it.javaClass.name.startsWith("com.luck.") }.forEach(Activity::finish)
        phone.wait(1.0)
    }

    /**
     * sendType 0 is this user's side and msgType 1 is an image. The server is queried on every
     * call, so each call sees the latest rows.
     */
    private fun sentImages() = server.where("chatRecord", "communicateId" to 1, "sendType" to 0, "msgType" to 1)

    /** A closed message list no longer listens on the socket: a later push reloads nothing there. */
    @Test
    fun aClosedMessageListNoLongerReloadsOnAPush() {
        launch()
        phone.click("@iv_msg")
        val messages = on<MessageActivity>()
        phone.back()
        // Clearing the closed screen's list means any reload caused by the push would leave it
        // non-empty.
        messages.list.clear()
        // The push has to report true first; otherwise an empty list would prove nothing.
        assertTrue(TheoryRoutes.push(1, "老师：今晚八点直播答疑"))
        repeat(10) {
            // The latch is never counted down, so `await` only sleeps 100 ms of real time. Each of
            // the ten rounds also advances the app clock by 0.1 s, about one second in all.
            CountDownLatch(1).await(100, TimeUnit.MILLISECONDS)
            phone.wait(0.1)
        }
        assertTrue(messages.list.isEmpty())
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndSent() {
        val chat = openChat()
        pickPhoto("相册")
        assertEquals(1, sentImages().size)
        // The stored message is the uploaded file's server path under /profile/upload/, not the
        // local temporary path.
        assertTrue(sentImages()[0]["msg"].toString().contains("/profile/upload/"))
        // The adapter must hold the same message text as the server row, on this user's side and
        // as an image.
        assertTrue(chat.mChatAdapter!!.data.any { it.sendType == 0 && it.msgType == 1 && it.msg == sentImages()[0]["msg"] })
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedAndSentToo() {
        val chat = openChat()
        pickPhoto("拍照")
        assertEquals(1, sentImages().size)
        assertTrue(chat.mChatAdapter!!.data.any { it.sendType == 0 && it.msgType == 1 && it.msg == sentImages()[0]["msg"] })
    }

    @Test
    fun aRefreshShowsWhatCameSinceTheLastLoad() {
        val chat = openChat()
        // The agent-side record (sendType 1) is inserted only after the chat has loaded, so only a
        // refresh can bring it onto the screen.
        server.insert("chatRecord", linkedMapOf("id" to 50, "communicateId" to 1, "userId" to 1, "otherUserId" to 100,
            "sendType" to 1, "msgType" to 0, "msg" to "课程已更新，请查看。", "isRead" to 0, "createTime" to "2024-01-02 10:00:00"))
        (phone.view("@refreshLayout") as SmartRefreshLayout).autoRefresh()
        phone.wait(1.0)
        assertShows("课程已更新，请查看。")
        // The exact count of five fails if the refresh repeats or drops rows that were already
        // loaded.
        assertEquals(5, chat.mChatAdapter!!.itemCount)
    }

    @Test
    fun aPushedMessageShowsOnTheAgentsSideAndOwnMessagesOnMine() {
        // The avatar is set before the chat opens, so this user's own rows pick it up.
        user["avatar"] = "http://127.0.0.1/me.png"
        val chat = openChat()
        assertTrue(TheoryRoutes.push(1, "老师：今晚八点直播答疑"))
        waitForText("老师：今晚八点直播答疑")
        val list = phone.view("@recyclerView") as RecyclerView
        // Reads the URL that Glide was asked to load into a row's avatar view. It takes the
        // request stored under Glide's view-target tag and reads its private `model` field by
        // reflection.
        fun avatarOf(row: Int): String {
            val holder = list.findViewHolderForAdapterPosition(row)!!
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_avatar)
            val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request
            return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request).toString()
        }
        // The last row is the pushed message.
        val last = chat.mChatAdapter!!.itemCount - 1
        assertEquals(1, chat.mChatAdapter!!.data[last].sendType)
        assertTrue("the agent's avatar", avatarOf(last).endsWith("/profile/avatar/kefu.png"))
        // Two rows above the pushed message is the text this user sent.
        assertEquals(0, chat.mChatAdapter!!.data[last - 2].sendType)
        assertEquals("my avatar", "http://127.0.0.1/me.png", avatarOf(last - 2))
    }
}
