/*
 * Starts a foreground service when the screen is created and stops it when the screen is
 * destroyed, holding the intent in between so both calls name the same service. Its two buttons
 * share one click handler: one opens the calendar screen, the other shows a dialog fragment.
 */
package com.renrora.checkdepot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.renrora.checkdepot.activity.leave.dialog.DialogFragmentWindow
import com.renrora.checkdepot.service.MyService

class MainActivity : AppCompatActivity() {
    @BindView(R.id.updata_btn)
    lateinit var updataBtn: Button
    @BindView(R.id.dialog_btn)
    lateinit var dialogBtn: Button

    /**
     * Assigned in onCreate and reused by onDestroy, so the service that is stopped is the one that
     * was started.
     */
    private lateinit var serviceIntent: Intent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Binding has to follow setContentView because the bound buttons are looked up in the
        // layout it inflates.
        ButterKnife.bind(this)

        serviceIntent = Intent(this, MyService::class.java)
        ContextCompat.startForegroundService(this, serviceIntent)
    }


    /**
     * Both buttons route here, and the branch is chosen by the clicked view's id.
     */
    @OnClick(R.id.updata_btn, R.id.dialog_btn)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.updata_btn -> {
                val intent = Intent(this, SecondAct::class.java)
                startActivity(intent)
            }
            R.id.dialog_btn -> {
                val dialogFragment = DialogFragmentWindow()
                dialogFragment.show(supportFragmentManager, "")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService(serviceIntent)
    }
}
