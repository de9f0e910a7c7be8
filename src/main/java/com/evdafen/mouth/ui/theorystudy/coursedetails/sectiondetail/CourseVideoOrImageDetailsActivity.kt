/*
 * Shows one course section, either as a video player or as HTML content in a WebView, with a
 * comment list that supports likes and replies, and a list of practice units. initView reads the
 * intent extras, wires up the comment adapter and asks the presenter for three loads: section
 * detail, comments and practice. The results arrive in the View callbacks below. Writing a comment
 * or reply opens CommentRealActivity with request code 1001, and onActivityResult sends or stores
 * the returned text. Every successful like, unlike or comment reloads the comment list, which
 * refills the shared list field in place.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.larryutils.roundview.RoundLinearLayout
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass.AfterClassTestActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.comment.CommentRealActivity
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.widget.CircleImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import kotlinx.android.synthetic.main.activity_coursedetails_video_image.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CourseVideoOrImageDetailsActivity : BaseActivity(), CourseVideoOrImageContract.View {
    /**
     * Created in initView and null before then, so every use goes through a safe call.
     */
    var courseCommentAdapter: CourseCommentAdapter? = null
    /**
     * Becomes true only in the player's onPrepared callback; onDestroy checks it before releasing
     * the player, so an image section or a video that never prepared is not released.
     */
    private var isPlay: Boolean = false
    /**
     * Tells onActivityResult whether the pending comment is a reply (true) or a top-level comment
     * (false); each click handler sets it before opening CommentRealActivity.
     */
    var isReply = false
    var sectionId: String = "0"
    var paperId: String = "0"
    val mPresenter by lazy { CourseVideoOrImagePresenter(this) }
    /**
     * The same list instance is handed to the adapter in initView; selectCourseCommentList clears
     * and refills it, then notifies the adapter, and click handlers index into it by adapter
     * position.
     */
    var list: MutableList<CourseCommentBean> = ArrayList()
    /**
     * Holds unsent draft text returned with result 1003 and is passed back as the hint when a
     * top-level comment is opened again; it is cleared once a top-level comment is saved.
     */
    var commentHintContent: String = ""
    var content: String = ""
    /**
     * Set to "-1" for a top-level comment or to the strId of the comment being answered; it is
     * sent as the first argument of saveCourseComment.
     */
    var replyid: String = ""

    override fun onFail(msg: String) {

    }

    override fun layoutId(): Int {
        return R.layout.activity_coursedetails_video_image

    }

    override fun initView() {
        // The presenter must be attached before the three requests below, whose results come back
        // through this view.
        mPresenter.attachView(this)
        setTitleAndClick(intent.getStringExtra("title").toString())
        sectionId = intent.getStringExtra("sectionId").toString()
        paperId = intent.getStringExtra("paperId").toString()
        mPresenter.selectCourseSectionDetail(sectionId)
        mPresenter.selectCourseCommentList(sectionId)
        mPresenter.selectSectionPractice(paperId)
        courseCommentAdapter = CourseCommentAdapter()
        val layoutManager =
            object : androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = courseCommentAdapter
        // Binds the adapter to the still-empty shared list; data appears later when the comment
        // load refills it.
        courseCommentAdapter?.setNewInstance(list)
        // Clicks on these child views reach the listener below only because their ids are
        // registered here.
        courseCommentAdapter?.addChildClickViewIds(R.id.layout_praise, R.id.iv_comment)
        courseCommentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.layout_praise) {
                // A null isPraise or any value other than 1 counts as not liked, so tapping likes;
                // only exactly 1 unlikes. For example, isPraise 0 calls saveCommentPraise.
                if (list[position].isPraise == null || list[position].isPraise != 1) {
                    mPresenter.saveCommentPraise(list[position].strId)
                } else {
                    mPresenter.cancelCommentPraise(list[position].strId)
                }
            }

            if (view.id == R.id.iv_comment) {
                // The reply flag and target are set before the login check, so they stay set even
                // if the user is sent to log in instead.
                isReply = true
                replyid = list[position].strId
                if (!LoginUtils.isLogin()) {
                    startActivity<LoginActivity>()
                } else {
                    startActivityForResult<CommentRealActivity>(
                        1001,
                        "isreply" to true,
                        "replyname" to list[position].userName
                    )
                }

            }
        }
        layout_comment.clickWithTrigger {
            if (!LoginUtils.isLogin()) {
                startActivity<LoginActivity>()
            } else {
                isReply = false
                // The "-1" marks a top-level comment, as opposed to a reply to a specific comment
                // id.
                replyid = "-1"
                startActivityForResult<CommentRealActivity>(1001, "commnetHint" to commentHintContent)
            }

        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // Result 1002 carries text to submit; both branches send it the same way, but only
                // a top-level comment clears the stored draft hint.
                if (resultCode == 1002 && data != null) {
                    content = data.getStringExtra("content")!!
                    if (isReply) {
                        mPresenter.saveCourseComment(replyid, content, sectionId)
                    } else {
                        mPresenter.saveCourseComment(replyid, content, sectionId)
                        commentHintContent = ""
                    }
                } else if (resultCode == 1003 && data != null) {
                    // Result 1003 returns text that was not sent; it is kept as the hint for the
                    // next top-level comment.
                    commentHintContent = data.getStringExtra("content")!!
                }
            }
        }
    }

    override fun selectCourseSectionDetail(bean: SectionDetailBean) {
        // sectionType 1 shows the video player; every other value shows the content as HTML in the
        // WebView, and each branch hides the other view.
        if (bean.sectionType == 1) {
            webView.visibility = View.GONE
            detail_player.visibility = View.VISIBLE
            val url = bean.videoUrl
            val gsyVideoOption = GSYVideoOptionBuilder()
            // Builds the player options for the section's video URL without caching during
            // playback, then applies them to detail_player with build.
            gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        isPlay = true
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0])
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1])
                    }
                }).build(detail_player)
            // The fullscreen button opens the window fullscreen player; onBackPressed leaves it
            // again through GSYVideoManager.
            detail_player.fullscreenButton.setOnClickListener {
                detail_player.startWindowFullscreen(this, true, true)
            }
            detail_player.backButton.visibility = View.INVISIBLE
            // Playback starts as soon as the detail arrives, without waiting for a tap.
            detail_player.startPlayLogic()
        } else {
            webView.visibility = View.VISIBLE
            detail_player.visibility = View.GONE
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true                                 //设置WebView属性，能够执行Javascript脚本
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            // Wraps the section's HTML fragment in a page with a device-width viewport and CSS
            // that caps images and the body at 100% width, so wide content scales to the screen.
            webView.loadDataWithBaseURL(
                null,
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + bean.content + "</body></html>",
                "text/html",
                "UTF-8",
                null
            )
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // After the page loads, a script also forces the body width to 100%.
                    webView.loadUrl("javascript:(function() { document.body.style.width = '100%'; })()");
                }
            }
        }
        // Title and view count are filled in for both section types.
        tv_title.text = bean.title
        tv_right.text = bean.seeTotal.toString()
    }

    override fun selectSectionPracticeUnit(unitId: String) {

    }

    override fun selectSectionPractice(bean: StudentUnitBean) {
        // A new adapter and layout manager are created each time the practice result arrives;
        // tapping a unit opens the after-class test with this section's paperId and that unit's
        // id.
        val aoHoHoAdapter = TestListAdapter()
        val layoutManager =
            object : androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerViewTest.layoutManager = layoutManager
        recyclerViewTest.adapter = aoHoHoAdapter
        val paperUnitList = bean.paperUnitList
        aoHoHoAdapter.setList(paperUnitList)
        aoHoHoAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<AfterClassTestActivity>("paperId" to paperId, "unitId" to bean.paperUnitList[position].id.toString())
        }
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun cancelCommentPraise() {
        // Each success toast below is followed by a reload of the comment list, so like counts,
        // icons and new comments come from fresh data.
        val toast = Toast.makeText(this, "取消点赞成功", Toast.LENGTH_SHORT)
        toast.show()
        mPresenter.selectCourseCommentList(sectionId)
    }

    override fun saveCommentPraise() {
        val toast = Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT)
        toast.show()
        mPresenter.selectCourseCommentList(sectionId)
    }

    override fun selectCourseCommentList(list1: List<CourseCommentBean>) {
        // Replaces the contents in place rather than swapping the list, because the adapter holds
        // this instance. With three comments, the header reads "评论区(3)".
        this.list.clear()
        this.list.addAll(list1)
        tv_comment_num.text = "评论区(" + this.list.size + ")"
        courseCommentAdapter?.notifyDataSetChanged()
    }

    override fun saveCourseComment() {
        val toast = Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT)
        toast.show()
        mPresenter.selectCourseCommentList(sectionId)
    }

    /**
     * Being an inner class, it can set isReply and replyid and start activities on the outer
     * activity.
     */
    inner class CourseCommentAdapter :
        BaseQuickAdapter<CourseCommentBean, BaseViewHolder>(R.layout.item_comment) {
        override fun convert(helper: BaseViewHolder, item: CourseCommentBean) {
            val ivHead = helper.getView<CircleImageView>(R.id.civ_header)
            val ivPraise = helper.getView<ImageView>(R.id.iv_isPraise)
            ImageLoader.loadImage(context, ivHead, item.avatar)
            // Uses the same rule as the click handler: the liked icon appears only when isPraise
            // is exactly 1.
            if (item.isPraise == null || item.isPraise != 1) {
                ivPraise.setImageResource(R.mipmap.icon_zan)
            } else {
                ivPraise.setImageResource(R.mipmap.icon_haszan)
            }
            helper.setText(R.id.tv_username, item.userName)
            helper.setText(R.id.tv_praiseNum, item.praiseNum.toString())
            helper.setText(R.id.tv_createTime, item.createTime.toString())
            helper.setText(R.id.tv_content, item.content.toString())
            // Each comment row gets its own nested list and a fresh child adapter for its replies
            // on every bind.
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            val layoutManager =
                object : androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }
            recyclerView.layoutManager = layoutManager
            val courseCommentChildAdapter = CourseCommentChildAdapter()
            recyclerView.adapter = courseCommentChildAdapter
            courseCommentChildAdapter.setNewData(item.children)
            // Tapping a nested reply starts a reply aimed at that child's strId and user name, not
            // at the parent comment.
            courseCommentChildAdapter.setOnItemClickListener { adapter, view, position ->
                isReply = true
                replyid = item.children[position].strId
                if (!LoginUtils.isLogin()) {
                    startActivity<LoginActivity>()
                } else {
                    startActivityForResult<CommentRealActivity>(
                        1001,
                        "isreply" to true,
                        "replyname" to item.children[position].userName
                    )
                }

            }
            val layout_child = helper.getView<RoundLinearLayout>(R.id.layout_child)
            // The reply container is hidden when a comment has no children, so empty rows take no
            // space.
            if (item.children.size == 0) {
                layout_child.visibility = View.GONE
            } else {
                layout_child.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        // If the player is in window fullscreen, this call leaves fullscreen and the back press
        // goes no further; otherwise the activity handles back normally.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isPlay) {
            // Guarded by isPlay so only a player that reached onPrepared is released.
            detail_player.currentPlayer.release()
        }
    }

    override fun onPause() {
        // Pauses the video before the activity pauses; onResume resumes it before the activity
        // resumes. Both run for image sections too, where the player is hidden.
        detail_player.currentPlayer.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        detail_player.currentPlayer.onVideoResume(false)
        super.onResume()
    }

}
