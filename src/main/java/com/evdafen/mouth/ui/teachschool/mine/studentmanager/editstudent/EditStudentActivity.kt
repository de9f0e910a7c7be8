/*
 * Screen for editing or deleting one student, passed in as the serialized extra "bean". initView
 * copies the bean's id, class, name and account into fields and into the form. It then wires three
 * actions: deleting after a confirmation popup, choosing another class through the chooser screen,
 * and submitting the edited values. The chooser's reply lands in onActivityResult and replaces
 * classId, which the update request reads. Both the delete and the update requests close the
 * screen when they succeed.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager.editstudent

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
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.StudentManagerBean
import com.evdafen.mouth.ui.teachschool.testwork.chooseclass.DialogChooseClassActivity
import com.evdafen.mouth.ui.xpdialog.DeleteStudentDialog
import com.lxj.xpopup.XPopup

class EditStudentActivity : BaseActivity() {
    /**
     * Student being edited, read from the launching intent in initView.
     */
    var bean: StudentManagerBean?=null
    /**
     * Server id of the student, sent as "id" by both the delete and the update requests.
     */
    var id=0
    /**
     * Starts as the student's current class and is replaced by the chooser's reply.
     */
    var classId=0
    var studentName=""
    var userName=""
    override fun layoutId(): Int {
        return R.layout.activity_editstudent
    }

    override fun initView() {
        // The cast and the !! on id and classId throw if the extra is missing or those fields are
        // null, so the caller must pass a bean with both set.
        bean= intent.getSerializableExtra("bean") as StudentManagerBean
        id=bean!!.id!!
        classId=bean!!.classId!!
        studentName=bean?.studentName.toString()
        userName=bean?.userName.toString()
        findViewById<EditText>(R.id.edit_studentName).setText(bean?.studentName)
        findViewById<EditText>(R.id.edit_userName).setText(bean?.userName)
        findViewById<TextView>(R.id.tv_classname).setText(bean?.className)
        setTitleAndClick("编辑")
        // Tapping tv_right opens DeleteStudentDialog through XPopup. The delete request is sent
        // only when the dialog calls onConfirm.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            XPopup.Builder(this)
                .asCustom(DeleteStudentDialog(this,object :DeleteStudentDialog.DialogDelegate{
                    override fun onConfirm() {
                        val map= hashMapOf<String,Any>()
                        // Deletion needs only the student's id.
                        map.put("id",id)
                        Net.postJson(this@EditStudentActivity,UrlUtils.deleteYktStudentById,map,object :Net.Callback(){
                            override fun onSuccess(data: Any?, info: String?) {
                                Toast.makeText(this@EditStudentActivity,"删除成功",Toast.LENGTH_SHORT).show()
                                finish()
                            }

                            override fun onError(apiException: Throwable?) {

                            }

                        })
                    }

                }))
                .show()
        }
        findViewById<RelativeLayout>(R.id.layout_chooseclass).clickWithTrigger{
            val intent= Intent(this,DialogChooseClassActivity::class.java)
            startActivityForResult(intent,1002)
        }
        // Checks name, then account, then class, and stops at the first failure. Because classId
        // starts from the bean, an unchanged class passes unless the bean held 0.
        findViewById<RoundTextView>(R.id.tv_submit).clickWithTrigger{
            if (findViewById<EditText>(R.id.edit_studentName).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生姓名",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if (findViewById<EditText>(R.id.edit_userName).text.toString().isEmpty()){
                Toast.makeText(this,"请输入学生账号",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            if(classId==0){
                Toast.makeText(this,"请选择班级",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // Sends the add screen's keys plus id so the server knows which student to change.
            // Name and account come from the text fields at tap time, not from the studentName and
            // userName properties.
            val map= hashMapOf<String,Any>()
            map.put("classId",classId)
            map.put("id",id)
            map.put("studentName",findViewById<EditText>(R.id.edit_studentName).text.toString())
            map.put("userName",findViewById<EditText>(R.id.edit_userName).text.toString())
            Net.postJson(this,UrlUtils.updateYktStudent1,map,object :Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {
                    Toast.makeText(this@EditStudentActivity,"修改成功",Toast.LENGTH_SHORT).show()
                    // Closes this screen once the update succeeds.
                    finish()
                }

                override fun onError(apiException: Throwable?) {

                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Same rule as when the class is first chosen: only a RESULT_OK reply to request 1002
        // changes classId, and a missing extra turns it into 0.
        if (requestCode==1002&&resultCode== Activity.RESULT_OK){
            classId= data!!.getIntExtra("classId",0)
            findViewById<TextView>(R.id.tv_classname).text=data.getStringExtra("className").toString()
        }
    }

    /**
     * All setup happens in initView, so nothing is left for this step.
     */
    override fun initData() {
    }

}
