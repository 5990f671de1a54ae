/*
 * Shows either the task screen or the status screen in the mainFrame container, and adds reminders
 * dated today from a title field. onCreate binds the four views, shows the task screen on a fresh
 * start, and wires three buttons. Every button path ends in showFrame, which swaps whatever
 * fragment sits in mainFrame. Adding a reminder builds a ReminderVM, stores it through AddNewTask,
 * clears the field and shows a new task screen, so its lists read storage again and include the
 * new entry.
 */
package com.valtavo.shareedo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtavo.shareedo.FrameFragments.StatusFragment;
import com.valtavo.shareedo.FrameFragments.TaskFragment;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.realm.AddNewTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

/**
 * Hosts the task screen (shown first) and the status screen, and adds new reminders for today.
 */
public class MainActivity extends AppCompatActivity {

    EditText mNewTitle;
    Button mAddReminder, mShowTasks, mShowStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mNewTitle = findViewById(R.id.newReminderTitle);
        mAddReminder = findViewById(R.id.addReminder);
        mShowTasks = findViewById(R.id.showTasks);
        mShowStatus = findViewById(R.id.showStatus);

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in mainFrame, and replacing it here would discard that restored fragment.
        if (savedInstanceState == null) {
            showFrame(new TaskFragment());
        }

        mShowTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrame(new TaskFragment());
            }
        });

        mShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrame(new StatusFragment());
            }
        });

        mAddReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only title count as empty, and keeps surrounding
                // spaces out of storage: "  Buy milk " is stored as "Buy milk".
                String title = mNewTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter a title first.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The date key is "yyyy/MM/dd", the form FetchHelper and the lists look up.
                String today = new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());
                // A random UUID per tap, so two reminders with the same title still get different
                // IDs.
                String reminderID = UUID.randomUUID().toString();
                ReminderVM reminderVM = new ReminderVM();
                reminderVM.setReminder_ID(reminderID);
                // Task_Popup parses it with Integer.parseInt for the alarm's request code.
                reminderVM.setNotification_ID(String.valueOf(reminderID.hashCode() & Integer.MAX_VALUE));
                reminderVM.setReminder_Title(title);
                reminderVM.setReminder_Status("NEW");
                reminderVM.setReminder_Date(today);
                reminderVM.setReminder_createdDate(today);
                // An empty string rather than null; the today list then shows an empty alarm time
                // for this reminder.
                reminderVM.setReminder_DateTime("");
                new AddNewTask().addTask(MainActivity.this, reminderVM);
                mNewTitle.setText("");
                // A fresh TaskFragment makes the lists read storage again, so the reminder just
                // added appears.
                showFrame(new TaskFragment());
            }
        });
    }

    /**
     * Uses replace, so mainFrame holds one fragment at a time. The commit is applied on a later
     * main-looper pass, not immediately.
     */
    private void showFrame(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment).commit();
    }
}
