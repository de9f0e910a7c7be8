/*
 * Screen for creating a student. The teacher types a name and an account, picks a class through a
 * separate chooser screen, then submits. The chooser's reply arrives in onActivityResult and is
 * stored in classId, which both submit buttons check before posting. The two buttons send the same
 * insert request. The continue button clears both text fields after success so another student can
 * be entered, while the confirm button leaves them filled.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager.addstudent

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.example.larryutils.roundview.RoundTextView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testwork.chooseclass.DialogChooseClassActivity

class AddStudentActivity : BaseActivity() {
    /**
     * Class chosen in the chooser; 0 means none chosen yet, which blocks submission.
     */
    var classId=0
    override fun layoutId(): Int {
        return R.layout.activity_addstudent
    }

    override fun initView() {
        setTitleAndClick("新建学生")
    }

    override fun initData() {
        findViewById<RoundTextView>(R.id.tv_continue).clickWithTrigger{
            // Checks run in the order name, account, class, and the first failure shows its toast
            // and returns, so no request is sent. isEmpty rejects only zero-length text.
            if (findViewById<EditText>(R.id.edit_studentname).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生姓名",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if (findViewById<EditText>(R.id.edit_account).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生账号",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if(classId==0){
                Toast.makeText(this,"请选择班级",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // Request body keys are classId, studentName and userName. The texts are read at tap
            // time and sent as typed.
            val map= hashMapOf<String,Any>()
            map.put("classId",classId)
            map.put("studentName",findViewById<EditText>(R.id.edit_studentname).text.toString())
            map.put("userName",findViewById<EditText>(R.id.edit_account).text.toString())
            Net.postJson(this,UrlUtils.insertYktStudent,map,object :Net.Callback(this,true){
                override fun onSuccess(data: Any?, info: String?) {
                    Toast.makeText(this@AddStudentActivity,"添加成功",Toast.LENGTH_SHORT).show()
                    // Only the text fields are cleared; classId and the shown class name stay, so
                    // the next student is entered under the same class unless another is picked.
                    findViewById<EditText>(R.id.edit_studentname).setText("")
                    findViewById<EditText>(R.id.edit_account).setText("")
                }

                override fun onError(apiException: Throwable?) {

                }

            })
        }
        findViewById<RelativeLayout>(R.id.layout_chooseclass).clickWithTrigger{
            val intent= Intent(this,DialogChooseClassActivity::class.java)
            // Request code 1002 ties the chooser's reply to the check in onActivityResult.
            startActivityForResult(intent,1002)
        }

        // Same checks and request as the continue button, but the fields keep their text after
        // success and the screen stays open.
        findViewById<RoundTextView>(R.id.tv_true).clickWithTrigger{
            if (findViewById<EditText>(R.id.edit_studentname).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生姓名",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if (findViewById<EditText>(R.id.edit_account).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生账号",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if(classId==0){
                Toast.makeText(this,"请选择班级",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            val map= hashMapOf<String,Any>()
            map.put("classId",classId)
            map.put("studentName",findViewById<EditText>(R.id.edit_studentname).text.toString())
            map.put("userName",findViewById<EditText>(R.id.edit_account).text.toString())
            Net.postJson(this,UrlUtils.insertYktStudent,map,object :Net.Callback(this,true){
                override fun onSuccess(data: Any?, info: String?) {
                    Toast.makeText(this@AddStudentActivity,"添加成功",Toast.LENGTH_SHORT).show()
                }

                override fun onError(apiException: Throwable?) {

                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies to request 1002 that end with RESULT_OK change the class, so cancelling the
        // chooser keeps the earlier choice. A reply without a classId extra sets it to 0, which
        // blocks submission again.
        if (requestCode==1002&&resultCode== Activity.RESULT_OK){
            classId= data!!.getIntExtra("classId",0)
            findViewById<TextView>(R.id.tv_classname).text=data.getStringExtra("className").toString()
        }
    }
}
