/*
 * Shows one reminder, received as a serializable extra under "value", as a full-width sheet
 * anchored to the bottom of the screen, and writes each edit straight to storage through
 * UpdateTask or AddNewTask, keyed by the reminder's ID. onCreate binds the views, fills them from
 * the reminder through setValue and wires the listeners. The category, status, alarm, subtask and
 * note editors all reuse the single mDialog: each call swaps its content view and shows the
 * mPopupBlur overlay, which stays until a button or Back closes the dialog. The two alarm editors
 * share selectedTime, a Date.toString() text that setAlarm parses to schedule the broadcast, and
 * fetchDateTime, the display text that is stored and shown; alarmType picks the repeat interval.
 * Back closes an open dialog before it closes the activity.
 */
package com.valtavo.shareedo.popup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.shareedo.InterfaceCode.IUpdateTask;
import com.valtavo.shareedo.Notification.ReminderNotification;
import com.valtavo.shareedo.R;
import com.valtavo.shareedo.adapters.SubtaskAdapter;
import com.valtavo.shareedo.models.ReminderVM;
import com.valtavo.shareedo.models.SubtaskVM;
import com.valtavo.shareedo.realm.AddNewTask;
import com.valtavo.shareedo.realm.UpdateTask;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Activity holding the reminder in mDB; every handler reads mDB's ID, and the alarm code also
 * reads its notification ID.
 */
public class Task_Popup extends Activity {

    private EditText mTaskTitle;
    private TextView mTask_category, mTask_Status;
    private CardView mCategoryCard, mStatusCard, mAddSubTask, mEnterNote;
    private RelativeLayout mClose, mPopupBlur, mSingleAlarm, mRepeatAlarm, mSetAlarm;
    private LinearLayout mChooseAlarm;
    private Button mCloseBtn;
    /**
     * Single dialog shared by every editor; each editor replaces its content view and listeners,
     * so only one editor can be open at a time.
     */
    private Dialog mDialog;
    /**
     * Reminder being edited, as deserialized from the launching intent; it is not reloaded after
     * writes, so its getters keep returning the values loaded at open.
     */
    ReminderVM mDB;
    private RelativeLayout mPopup;
    private Switch mAlarmSwitch;
    private TextView mAlarmValue;
    private Button mDeleteTime;
    private RecyclerView mSubTasks;
    private TextView mNoteValue;
    private TextView mNoteCreatedDate;
    /**
     * Writes single fields (title, category, status, date-time, note) of the stored reminder
     * identified by its ID.
     */
    IUpdateTask updateTask;
    private Button mDeleteReminder;
    private Button mMarkAsDone;
    SubtaskAdapter mSubtaskAdapter;

    /**
     * List backing the subtask RecyclerView; the add-subtask handler re-reads it from mDB before
     * each append.
     */
    ArrayList<SubtaskVM> subtaskValue;

    /**
     * Date.toString() text of the chosen alarm moment, produced by nextMorning or the pickers and
     * parsed back by setAlarm; the initial empty literal means nothing to schedule.
     */
    String selectedTime = "";
    /**
     * Display text of the chosen moment in the form yyyy/MM/dd hh:mm plus AM or PM; it is stored
     * with the reminder and shown in mAlarmValue, and both save buttons refuse to continue while
     * it is empty.
     */
    String fetchDateTime = "";
    /**
     * Repeat mode read by setAlarm: 0 one-shot, 1 hourly, 2 daily, 3 weekly; only the repeat
     * editor's choices change it, and it keeps its last value across later editor openings.
     */
    int alarmType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_popup);
        // The dialog is created once here; turning off outside-touch cancel means only its own
        // buttons or Back can close it, and those paths also hide mPopupBlur.
        mDialog = new Dialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        mPopup = findViewById(R.id.mainPopup);
        mClose = findViewById(R.id.topRelative);
        mCloseBtn = findViewById(R.id.topClose);
        mTaskTitle = findViewById(R.id.taskTitle);
        mTask_category = findViewById(R.id.task_category);
        mStatusCard = findViewById(R.id.status_card);
        mCategoryCard = findViewById(R.id.category_card);
        mTask_Status = findViewById(R.id.task_status);
        mStatusCard = findViewById(R.id.status_card);
        mPopupBlur = findViewById(R.id.hover_popup);
        mChooseAlarm = findViewById(R.id.linearLayoutChooseAlarm);
        mSingleAlarm = findViewById(R.id.singleAlarm);
        mRepeatAlarm = findViewById(R.id.repeatAlarm);
        mSetAlarm = findViewById(R.id.relativeLayoutSetAlarm);
        mAlarmValue = findViewById(R.id.alarmValue);
        mAlarmSwitch = findViewById(R.id.alarmSwitch);
        mDeleteTime = findViewById(R.id.deleteTime);
        mSubTasks = findViewById(R.id.subtask);
        mAddSubTask = findViewById(R.id.addTask);
        mEnterNote = findViewById(R.id.EnterNote);
        mNoteValue = findViewById(R.id.noteValue);
        mNoteCreatedDate = findViewById(R.id.ReminderCreatedDate);
        mDeleteReminder = findViewById(R.id.delete_Reminder);
        mMarkAsDone = findViewById(R.id.markAsDone);

        // The same UpdateTask instance serves every field update for the life of the activity.
        updateTask = new UpdateTask();

        Intent intent = getIntent();
        // setValue dereferences this reminder at once, so the "value" extra must be present or the
        // activity fails while starting.
        mDB = (ReminderVM) intent.getSerializableExtra("value");
        setValue(mDB);

        // Replaces the list setValue just assigned; any adapter built there keeps its own
        // reference to the reminder's list, and the add-subtask handler re-reads the list from mDB
        // anyway.
        subtaskValue = new ArrayList<>();

        // Lets a tap place the caret in the title so it can be edited in place.
        mTaskTitle.setFocusableInTouchMode(true);
        // The window is sized to the full display in pixels and pinned to the bottom, matching the
        // slide animations used on close.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        getWindow().setLayout(width, height);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Saves the title when the field loses focus, which dispatchTouchEvent causes on any
        // finger release and onResume causes by clearing focus.
        mTaskTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String reminderTitle = mDB.getReminder_Title();
                    String reminderID = mDB.getReminder_ID();
                    String reminder_updated_title = mTaskTitle.getText().toString().trim();

                    // Writes only when the trimmed text differs from the title loaded at open; for
                    // example a stored "Buy milk" and a field holding " Buy milk " compare equal
                    // after trim and nothing is written.
                    if (!reminderTitle.equals(reminder_updated_title)) {
                        updateTask.updateTitle(getApplicationContext(), reminderID, reminder_updated_title);
                    }
                }
            }
        });

        // The top strip closes the sheet only for touches more than 250 pixels below its own top
        // edge; touches above that do nothing.
        mClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // getY is relative to this view, so a touch at y 100 is ignored while one at y 300
                // finishes the activity; returning true consumes every event so nothing beneath
                // the strip reacts.
                if ((int) motionEvent.getY() > 250) {
                    finish();
                    overridePendingTransition(R.anim.slide_in_down, R.anim.slide_in_up);
                }
                return true;
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_in_up);
            }
        });

        // The current label is passed in so the editor can show a check mark beside the matching
        // category.
        mCategoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                String category = mTask_category.getText().toString();
                displayCategoryPopUp(category);
            }
        });

        // The current label is passed so the status editor can mark the matching choice.
        mStatusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                String status = mTask_Status.getText().toString();
                dislayStatusPopUp(status);
            }
        });

        mSingleAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                singleAlarmPopup();
            }
        });

        mRepeatAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                repeatAlarmPopup();
            }
        });

        // Swaps the alarm display back to the choose-alarm row and cancels the scheduled
        // broadcast.
        mDeleteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseAlarm.setVisibility(View.VISIBLE);
                mDeleteTime.setVisibility(View.GONE);
                mSetAlarm.setVisibility(View.GONE);
                // Throws NumberFormatException if the stored notification ID is not an integer
                // after trimming.
                int notification_ID = Integer.parseInt(mDB.getNotification_ID().trim());

                // PendingIntent matching ignores extras, so this bare intent with the same
                // receiver class and request code finds the one setAlarm registered.
                Intent intent = new Intent(Task_Popup.this, ReminderNotification.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(Task_Popup.this, notification_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                // The stored time is cleared too, so the reminder reopens with no alarm set.
                updateTask.updateDateTime(getApplicationContext(), mDB.getReminder_ID(), "");
            }
        });

        // The reminder ID is handed on so the new subtask is tagged with it and stored under it.
        mAddSubTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                String reminderID = mDB.getReminder_ID();
                displaySubtaskPopup(reminderID);
            }
        });

        // The placeholder card and the note text both open the same editor, prefilled with
        // whatever the note view currently shows.
        mEnterNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                String note = mNoteValue.getText().toString();
                displayNotesPopup(note);
            }
        });

        mNoteValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.VISIBLE);
                String note = mNoteValue.getText().toString();
                displayNotesPopup(note);
            }
        });

        // Removes the stored reminder by ID and closes the sheet with the same slide animation as
        // the other close paths.
        mDeleteReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewTask newTask = new AddNewTask();
                newTask.deleteReminder(getApplicationContext(),mDB.getReminder_ID());
                Toast.makeText(Task_Popup.this, "Reminder Deleted Successfully.", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_in_up);
            }
        });

        mMarkAsDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same "Completed" text as the status editor, so reopening this reminder
                // shows that choice checked.
                updateTask.updateStatus(getApplicationContext(),mDB.getReminder_ID(),"Completed");
                finish();
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_in_up);
            }
        });

    }

    /**
     * Fills the views from the reminder; every getter used here is called on its result, so none
     * may return null.
     */
    private void setValue(ReminderVM value) {
        mTaskTitle.setText((value.getReminder_Title().isEmpty()) ? "" : value.getReminder_Title());
        // Empty category or status shows the placeholder words "Category" or "Status", which match
        // no editor choice, so no check mark appears when the editor opens.
        mTask_category.setText((value.getReminder_Type().isEmpty()) ? "Category" : value.getReminder_Type());
        mTask_Status.setText((value.getReminder_Status().isEmpty()) ? "Status" : value.getReminder_Status());

        // A stored date-time switches the alarm section to show it with the switch on; an empty
        // one leaves the choose-alarm layout as the XML defines it.
        if (!(value.getReminder_DateTime().isEmpty())) {
            mChooseAlarm.setVisibility(View.GONE);
            mDeleteTime.setVisibility(View.VISIBLE);
            mSetAlarm.setVisibility(View.VISIBLE);
            mAlarmValue.setText((value.getReminder_DateTime()));
            mAlarmSwitch.setChecked(true);
        }
        subtaskValue = value.getReminder_subtask();
        // The list and its layout manager are set up only when the reminder already has subtasks;
        // the add-subtask handler builds them otherwise.
        if (subtaskValue.size() != 0) {
            mSubTasks.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mSubTasks.setLayoutManager(linearLayoutManager);
            mSubtaskAdapter = new SubtaskAdapter(Task_Popup.this, subtaskValue);
            mSubTasks.setAdapter(mSubtaskAdapter);
        }

        // A stored note replaces the "enter note" card with the note text; an empty note leaves
        // the card showing.
        if (!(value.getReminder_Note().isEmpty())) {
            mNoteValue.setVisibility(View.VISIBLE);
            mNoteValue.setText(value.getReminder_Note());
            mEnterNote.setVisibility(View.GONE);
        }
        // The "Created Date: " prefix is shown even when no date is stored.
        mNoteCreatedDate.setText((value.getReminder_createdDate().isEmpty()) ? "Created Date: " : "Created Date: " + value.getReminder_createdDate());

    }

    /**
     * Runs for every touch in the activity before any child sees it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a finger release, clearing focus from a focused EditText fires the title's focus
        // listener, so edits are saved before the tapped control's click runs; for example,
        // editing the title and then tapping the status card saves the title first.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the category editor with the check mark on whichever of the three labels equals
     * category; any other text, such as the placeholder, marks none.
     */
    private void displayCategoryPopUp(String category) {
        mDialog.setContentView(R.layout.category_task_popup);
        ImageButton mBack = mDialog.findViewById(R.id.back);
        Button mPersonal = mDialog.findViewById(R.id.personal);
        Button mProfessional = mDialog.findViewById(R.id.professional);
        Button mBook = mDialog.findViewById(R.id.book);

        ImageView mPersonalIcon = mDialog.findViewById(R.id.personal_check);
        ImageView mProfessionIcon = mDialog.findViewById(R.id.professional_check);
        ImageView mBookIcon = mDialog.findViewById(R.id.book_check);
        if (category.equals("Personal")) {
            mPersonalIcon.setVisibility(View.VISIBLE);
        }
        if (category.equals("Professional")) {
            mProfessionIcon.setVisibility(View.VISIBLE);
        }

        if (category.equals("Book")) {
            mBookIcon.setVisibility(View.VISIBLE);
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        // Each choice shows only its own mark, updates the label and storage, then closes the
        // dialog and the overlay.
        mPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalIcon.setVisibility(View.VISIBLE);
                mProfessionIcon.setVisibility(View.GONE);
                mBookIcon.setVisibility(View.GONE);
                mTask_category.setText("Personal");
                updateTask.updateCategory(getApplicationContext(), mDB.getReminder_ID(), "Personal");
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        mProfessional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalIcon.setVisibility(View.GONE);
                mProfessionIcon.setVisibility(View.VISIBLE);
                mBookIcon.setVisibility(View.GONE);

                mTask_category.setText("Professional");
                updateTask.updateCategory(getApplicationContext(), mDB.getReminder_ID(), "Professional");
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        mBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalIcon.setVisibility(View.GONE);
                mProfessionIcon.setVisibility(View.GONE);
                mBookIcon.setVisibility(View.VISIBLE);
                mTask_category.setText("Book");
                updateTask.updateCategory(getApplicationContext(), mDB.getReminder_ID(), "Book");

                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });
        // The transparent window background lets the layout's own shape show instead of the
        // dialog's default frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        // Routes Back to onBackPressed, which dismisses the dialog and also hides mPopupBlur;
        // returning true keeps the dialog from handling Back on its own.
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });
    }

    /**
     * Status editor built like the category editor, with the choices "In Progress", "Completed"
     * and "Abort" as both labels and stored values.
     */
    private void dislayStatusPopUp(String status) {
        mDialog.setContentView(R.layout.status_task_popup);
        ImageButton mBack = mDialog.findViewById(R.id.back);
        Button mProgress = mDialog.findViewById(R.id.inProgress);
        Button mComplete = mDialog.findViewById(R.id.complete);
        Button mAbort = mDialog.findViewById(R.id.abort);

        ImageView mInProgressIcon = mDialog.findViewById(R.id.inProgress_check);
        ImageView mCompleteIcon = mDialog.findViewById(R.id.complete_check);
        ImageView mAbortIcon = mDialog.findViewById(R.id.abort_check);
        // Only the mark whose text equals the current status is shown; the placeholder "Status"
        // marks none.
        if (status.equals("In Progress")) {
            mInProgressIcon.setVisibility(View.VISIBLE);
        }
        if (status.equals("Completed")) {
            mCompleteIcon.setVisibility(View.VISIBLE);
        }

        if (status.equals("Abort")) {
            mAbortIcon.setVisibility(View.VISIBLE);
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        // Each choice shows only its own mark, sets the label, stores the status and closes the
        // dialog and overlay.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mInProgressIcon.setVisibility(View.VISIBLE);
                mCompleteIcon.setVisibility(View.GONE);
                mAbortIcon.setVisibility(View.GONE);
                mTask_Status.setText("In Progress");
                updateTask.updateStatus(getApplicationContext(), mDB.getReminder_ID(), "In Progress");
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mInProgressIcon.setVisibility(View.GONE);
                mCompleteIcon.setVisibility(View.VISIBLE);
                mAbortIcon.setVisibility(View.GONE);
                mTask_Status.setText("Completed");
                updateTask.updateStatus(getApplicationContext(), mDB.getReminder_ID(), "Completed");
                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });

        mAbort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mInProgressIcon.setVisibility(View.GONE);
                mCompleteIcon.setVisibility(View.GONE);
                mAbortIcon.setVisibility(View.VISIBLE);
                mTask_Status.setText("Abort");
                updateTask.updateStatus(getApplicationContext(), mDB.getReminder_ID(), "Abort");

                mDialog.dismiss();
                mPopupBlur.setVisibility(View.GONE);
            }
        });
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        // Same Back routing as the other editors, so the overlay is hidden along with the dialog.
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });

    }

    /**
     * One-time alarm editor whose three switches act as a single choice: tomorrow 08:00, tomorrow
     * 20:00, or a picked future date and time.
     */
    private void singleAlarmPopup() {
        mDialog.setContentView(R.layout.single_alarm_popup);
        Switch mMorningIcon = mDialog.findViewById(R.id.morning_check);
        Switch mEveningIcon = mDialog.findViewById(R.id.evening_check);
        Switch mCustomIcon = mDialog.findViewById(R.id.custom_check);
        TextView mRemindMe = mDialog.findViewById(R.id.dateTime);

        Button saveAlarm = mDialog.findViewById(R.id.save_alarm);
        Button cancelAction = mDialog.findViewById(R.id.cancel_action);

        // Checking morning fills selectedTime and, through nextMorning, fetchDateTime before the
        // "Remind Me" text is built from it.
        mMorningIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedTime = nextMorning(8);
                    // setChecked fires a switch's listener only when its state actually changes.
                    // Unchecking a switch that is on runs that switch's unchecked branch, which
                    // empties fetchDateTime and unchecks all three switches only when no other
                    // switch is on, so the choice just made stays.
                    mMorningIcon.setChecked(true);
                    mEveningIcon.setChecked(false);
                    mCustomIcon.setChecked(false);
                    mRemindMe.setText("Remind Me: " + fetchDateTime);
                } else if (!mEveningIcon.isChecked() && !mCustomIcon.isChecked()) {
                    fetchDateTime = "";
                    mMorningIcon.setChecked(false);
                    mEveningIcon.setChecked(false);
                    mCustomIcon.setChecked(false);
                    mRemindMe.setText("Remind Me: ");
                }
            }
        });

        mEveningIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    // nextMorning(20) stores "08:00 PM" text in fetchDateTime and returns tomorrow
                    // at 20:00.
                    selectedTime = nextMorning(20);
                    mMorningIcon.setChecked(false);
                    mEveningIcon.setChecked(true);
                    mCustomIcon.setChecked(false);
                    mRemindMe.setText("Remind Me: " + fetchDateTime);
                } else if (!mMorningIcon.isChecked() && !mCustomIcon.isChecked()) {
                    fetchDateTime = "";
                    mMorningIcon.setChecked(false);
                    mEveningIcon.setChecked(false);
                    mCustomIcon.setChecked(false);
                    mRemindMe.setText("Remind Me: ");
                }
            }
        });

        mCustomIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Custom stays on while the date and then time pickers are showing; both start at
                // today and the current hour and minute, and the time picker uses 24-hour mode.
                if (isChecked) {

                    Calendar mCurrentDate = Calendar.getInstance();
                    int mYear = mCurrentDate.get(Calendar.YEAR);
                    final int mMonth = mCurrentDate.get(Calendar.MONTH);
                    final int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePickerDialog = new DatePickerDialog(Task_Popup.this, R.style.DatePickerDialoge, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, int dayOfMonth) {
                            Calendar mcurrentTime = Calendar.getInstance();
                            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                            int minute = mcurrentTime.get(Calendar.MINUTE);
                            final Calendar mCurrentDateTiem = Calendar.getInstance();

                            TimePickerDialog mTimePicker = new TimePickerDialog(Task_Popup.this, R.style.TimePickerDialoge, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                                    // Month from the picker is 0-based, so 1 is added and both
                                    // parts are zero-padded; selectedMonth 2 and day 5 give "03"
                                    // and "05".
                                    String mDate = String.valueOf(selectedYear) + "/" + String.valueOf(selectedMonth + 1 < 10 ? "0" + (selectedMonth + 1) : selectedMonth + 1) + "/" + String.valueOf(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                    String mTime;
                                    // Converts the 24-hour value to the display form: 0 to 11 keep
                                    // their number with AM (0 gives "00"), 12 stays "12 PM", 13 to
                                    // 23 lose 12, so 15:07 becomes "03:07 PM".
                                    if (hourOfDay >= 0 && hourOfDay < 12) {
                                        mTime = String.valueOf(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " AM";
                                    } else if (hourOfDay == 12) {
                                        mTime = String.valueOf(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " PM";
                                    } else {

                                        int pmHour = hourOfDay - 12;
                                        mTime = String.valueOf(pmHour < 10 ? "0" + pmHour : pmHour) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " PM";
                                    }

                                    // Builds the picked moment in the default time zone with
                                    // seconds 0; set does not clear milliseconds, so they carry
                                    // over from when this calendar was created.
                                    mCurrentDateTiem.set(selectedYear, selectedMonth, dayOfMonth, hourOfDay, minute, 0);
                                    Calendar mCurrentCal = Calendar.getInstance();
                                    // Only a strictly future moment is accepted; picking the
                                    // current minute fails because its seconds are 0 while the
                                    // clock is already past them.
                                    if ((mCurrentDateTiem.getTimeInMillis() - mCurrentCal.getTimeInMillis()) > 0) {
                                        selectedTime = mCurrentDateTiem.getTime().toString();
                                        fetchDateTime = mDate + " " + mTime;
                                        // Custom is already on here, so unchecking the others
                                        // skips their reset branches and setChecked(true) fires
                                        // nothing, leaving the pickers closed.
                                        mMorningIcon.setChecked(false);
                                        mEveningIcon.setChecked(false);
                                        mCustomIcon.setChecked(true);
                                        mRemindMe.setText("Remind Me: " + mDate + " " + mTime);
                                    } else {
                                        Toast.makeText(Task_Popup.this, "Invalid", Toast.LENGTH_SHORT).show();
                                        mMorningIcon.setChecked(false);
                                        mEveningIcon.setChecked(false);
                                        mCustomIcon.setChecked(false);
                                    }

                                }

                            }, hour, minute, true);
                            mTimePicker.setTitle("Select Time");
                            mTimePicker.show();
                        }
                    }, mYear, mMonth, mDay);
                    mDatePickerDialog.show();
                } else if (!mMorningIcon.isChecked() && !mEveningIcon.isChecked()) {
                    fetchDateTime = "";
                    mMorningIcon.setChecked(false);
                    mEveningIcon.setChecked(false);
                    mCustomIcon.setChecked(false);
                    mRemindMe.setText("Remind Me: ");
                }
            }
        });

        saveAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A save needs fetchDateTime; it then shows the chosen time in the main sheet,
                // schedules a one-shot alarm from selectedTime and stores the display text.
                if (!(fetchDateTime.isEmpty())) {
                    mPopupBlur.setVisibility(View.GONE);
                    mChooseAlarm.setVisibility(View.GONE);
                    mDeleteTime.setVisibility(View.VISIBLE);
                    mSetAlarm.setVisibility(View.VISIBLE);
                    setAlarm(0);

                    updateTask.updateDateTime(getApplicationContext(), mDB.getReminder_ID(), fetchDateTime);
                    mDialog.dismiss();
                    mAlarmValue.setText(fetchDateTime);
                    mAlarmSwitch.setChecked(true);
                } else {
                    Toast.makeText(Task_Popup.this, "Please select Date and Time First.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Cancel only closes the dialog; selectedTime and fetchDateTime keep their values, so a
        // later save in either alarm editor can use them.
        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.GONE);
                mDialog.dismiss();
            }
        });

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });

    }

    /**
     * Returns the Date.toString() text that setAlarm parses, and as a side effect sets
     * fetchDateTime to tomorrow's date plus a fixed time label.
     */
    private String nextMorning(final int time) {
        // Tomorrow at the given hour, with minutes and seconds set to 0.
        final Calendar mCurrentDateTiem = Calendar.getInstance();
        // Adding one day rolls over month and year, so at 23:30 on a month's last day the result
        // is the next month's first day.
        mCurrentDateTiem.add(Calendar.DAY_OF_MONTH, 1);
        mCurrentDateTiem.set(Calendar.HOUR_OF_DAY, time);
        mCurrentDateTiem.set(Calendar.MINUTE, 0);
        mCurrentDateTiem.set(Calendar.SECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String mDateValue = simpleDateFormat.format(mCurrentDateTiem.getTime());
        // Only an hour of 8 yields the "08:00 AM" label; every other hour yields "08:00 PM",
        // matching the two values the switches pass, 8 and 20.
        if (time == 8) {
            fetchDateTime = mDateValue + " " + "08:00 AM";
        } else {
            fetchDateTime = mDateValue + " " + "08:00 PM";
        }

        return mCurrentDateTiem.getTime().toString();
    }

    /**
     * Repeating alarm editor: one tap picks hourly, daily or weekly, and the "touch me" text opens
     * date and time pickers for the first firing.
     */
    private void repeatAlarmPopup() {
        mDialog.setContentView(R.layout.repeat_alarm_popup);

        RelativeLayout mDaily = mDialog.findViewById(R.id.Daily);
        RelativeLayout mWeekly = mDialog.findViewById(R.id.Weekly);
        RelativeLayout mHourly = mDialog.findViewById(R.id.hourly);

        TextView mHourlyTxt = mDialog.findViewById(R.id.hourly_txt);
        TextView mDailyTxt = mDialog.findViewById(R.id.daily_txt);
        TextView mWeeklyTxt = mDialog.findViewById(R.id.weekly_txt);

        TextView mTouchMe = mDialog.findViewById(R.id.touchMe);

        Button cancelAction = mDialog.findViewById(R.id.cancel_action);
        Button saveAlarm = mDialog.findViewById(R.id.save_alarm);

        // Each interval sets alarmType, shows itself highlighted and the other two plain; if none
        // is tapped, the save uses whatever alarmType already holds, 0 when the activity opened.
        mHourly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmType = 1;
                mHourlyTxt.setTextColor(getResources().getColor(R.color.colorWhite));
                mDailyTxt.setTextColor(getResources().getColor(R.color.black));
                mWeeklyTxt.setTextColor(getResources().getColor(R.color.black));

                mHourly.setBackgroundResource(R.drawable.myrect_background);
                mDaily.setBackgroundResource(R.drawable.myrect);
                mWeekly.setBackgroundResource(R.drawable.myrect);
            }
        });

        mDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmType = 2;
                mHourlyTxt.setTextColor(getResources().getColor(R.color.black));
                mDailyTxt.setTextColor(getResources().getColor(R.color.colorWhite));
                mWeeklyTxt.setTextColor(getResources().getColor(R.color.black));

                mHourly.setBackgroundResource(R.drawable.myrect);
                mDaily.setBackgroundResource(R.drawable.myrect_background);
                mWeekly.setBackgroundResource(R.drawable.myrect);
            }
        });

        mWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmType = 3;
                mHourlyTxt.setTextColor(getResources().getColor(R.color.black));
                mDailyTxt.setTextColor(getResources().getColor(R.color.black));
                mWeeklyTxt.setTextColor(getResources().getColor(R.color.colorWhite));

                mHourly.setBackgroundResource(R.drawable.myrect);
                mDaily.setBackgroundResource(R.drawable.myrect);
                mWeekly.setBackgroundResource(R.drawable.myrect_background);
            }
        });

        // Pickers start at today and the current hour and minute; the time picker uses 24-hour
        // mode.
        mTouchMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar mCurrentDate = Calendar.getInstance();
                int mYear = mCurrentDate.get(Calendar.YEAR);
                final int mMonth = mCurrentDate.get(Calendar.MONTH);
                final int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(Task_Popup.this, R.style.DatePickerDialoge, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int dayOfMonth) {
                        Calendar mcurrentTime = Calendar.getInstance(TimeZone.getDefault());
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        final Calendar mCurrentDateTiem = Calendar.getInstance();

                        TimePickerDialog mTimePicker = new TimePickerDialog(Task_Popup.this, R.style.TimePickerDialoge, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                                // Same date and 12-hour formatting as the single editor: month 2
                                // and day 5 give "03" and "05", and 15:07 gives "03:07 PM".
                                String mDate = String.valueOf(selectedYear) + "/" + String.valueOf(selectedMonth + 1 < 10 ? "0" + (selectedMonth + 1) : selectedMonth + 1) + "/" + String.valueOf(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                String mTime;
                                if (hourOfDay >= 0 && hourOfDay < 12) {
                                    mTime = String.valueOf(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " AM";
                                } else if (hourOfDay == 12) {
                                    mTime = String.valueOf(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " PM";
                                } else {

                                    int pmHour = hourOfDay - 12;
                                    mTime = String.valueOf(pmHour < 10 ? "0" + pmHour : pmHour) + ":" + String.valueOf(minute < 10 ? "0" + minute : minute) + " PM";
                                }

                                // Seconds are set to 0 while milliseconds keep their value from
                                // when this calendar was created.
                                mCurrentDateTiem.set(selectedYear, selectedMonth, dayOfMonth, hourOfDay, minute, 0);
                                Calendar mCurrentCal = Calendar.getInstance();
                                // A future moment fills both shared fields and shows the text on
                                // the touch target; a past one only shows a toast, leaving earlier
                                // values in place.
                                if ((mCurrentDateTiem.getTimeInMillis() - mCurrentCal.getTimeInMillis()) > 0) {
                                    selectedTime = mCurrentDateTiem.getTime().toString();
                                    fetchDateTime = mDate + " " + mTime;
                                    mTouchMe.setText((mDate + " " + mTime));
                                } else {
                                    Toast.makeText(Task_Popup.this, " Invalid  ", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }, hour, minute, true);
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                }, mYear, mMonth, mDay);
                mDatePickerDialog.show();
            }
        });

        saveAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a moment chosen, stores the display text, schedules the alarm with the
                // selected interval, then updates the main sheet.
                if (!(fetchDateTime.isEmpty())) {
                    mPopupBlur.setVisibility(View.GONE);
                    mChooseAlarm.setVisibility(View.GONE);
                    mDeleteTime.setVisibility(View.VISIBLE);
                    mSetAlarm.setVisibility(View.VISIBLE);
                    updateTask.updateDateTime(getApplicationContext(), mDB.getReminder_ID(), fetchDateTime);
                    setAlarm(alarmType);
                    mDialog.dismiss();
                    mAlarmValue.setText(fetchDateTime);
                    mAlarmSwitch.setChecked(true);
                } else {
                    Toast.makeText(Task_Popup.this, "Please select Date and Time First.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Cancel leaves alarmType, selectedTime and fetchDateTime as they are.
        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupBlur.setVisibility(View.GONE);
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });

    }

    /**
     * Schedules the broadcast for the moment in selectedTime; nothing is scheduled while it is
     * still the initial empty literal.
     */
    private void setAlarm(int type) {
        if (selectedTime != "") {
            // selectedTime holds Date.toString() output from nextMorning or from the date/time
            // pickers, and is parsed back here in that same form, whatever the time zone's label.
            Date mDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(selectedTime, new ParsePosition(0));
            // The GMT calendar only wraps the parsed instant; getTimeInMillis returns the same
            // epoch value in any zone.
            Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            mCal.setTime(mDate);

            // The notification ID is the request code, so a new save with FLAG_UPDATE_CURRENT
            // replaces the earlier alarm and its extras, and the delete handler can cancel it.
            int notification_ID = Integer.parseInt(mDB.getNotification_ID().trim());
            // The extras carry the message, ID, time and the whole reminder to
            // ReminderNotification.
            Intent intent = new Intent(Task_Popup.this, ReminderNotification.class);
            intent.putExtra("className","two");
            intent.putExtra("Message", mDB.getReminder_Title());
            intent.putExtra("notification_ID", notification_ID);
            intent.putExtra("RemindDate",mDate.toString());
            // The receiver hands the reminder on to Task_Popup, which reads it under "value".
            intent.putExtra("value", mDB);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notification_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Type 0 fires once at the exact moment; the repeating kinds use inexact repeating, so
            // the system may shift their firings.
            if (type == 0) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, mCal.getTimeInMillis(), pendingIntent);
            } else if (type == 1) {
                // Hourly Alarm
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mCal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
            } else if (type == 2) {
                // Daily Alarm
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else if (type == 3) {
                // Weekly Alarm
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            } else {
                // Reached only for an alarmType outside 0 to 3.
                Toast.makeText(Task_Popup.this, "Something went Wrong, Try Again...", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Opens the subtask editor; saving appends the entered text to the reminder's subtasks.
     */
    private void displaySubtaskPopup(final String reminder_ID) {

        mDialog.setContentView(R.layout.enter_subtask_popup);
        final EditText mEnteredSubtask = mDialog.findViewById(R.id.EnterNoteEdt);
        Button saveSubtask = mDialog.findViewById(R.id.save_subtask);


        saveSubtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so only a truly empty field is skipped; either way the
                // dialog and overlay close.
                String subTask_value = mEnteredSubtask.getText().toString();
                if (!subTask_value.isEmpty()) {
                    mSubTasks.setVisibility(View.VISIBLE);
                    // Reads the reminder's current list, appends a subtask with a random UUID,
                    // then passes the whole list to addSubTask.
                    subtaskValue = mDB.getReminder_subtask();
                    String subTask_ID = UUID.randomUUID().toString();
                    SubtaskVM subtask = new SubtaskVM();
                    subtask.setReminder_ID(reminder_ID);
                    subtask.setSubTask_ID(subTask_ID);
                    subtask.setSubtask_value(subTask_value);
                    subtaskValue.add(subtask);
                    AddNewTask newTask = new AddNewTask();
                    newTask.addSubTask(getApplicationContext(), reminder_ID, subtaskValue);
                    // A new layout manager and adapter are attached on every add, so the list
                    // shows even if setValue found none.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Task_Popup.this, LinearLayoutManager.VERTICAL, false);
                    mSubTasks.setLayoutManager(linearLayoutManager);
                    mSubtaskAdapter = new SubtaskAdapter(Task_Popup.this, subtaskValue);
                    mSubTasks.setAdapter(mSubtaskAdapter);
                }
                mPopupBlur.setVisibility(View.GONE);
                mDialog.dismiss();
            }
        });

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });
    }

    /**
     * Opens the note editor prefilled with note, the text the note view showed.
     */
    private void displayNotesPopup(String note) {

        mDialog.setContentView(R.layout.enter_note_popup);
        final EditText mEnterNoteValue = mDialog.findViewById(R.id.EnterNoteEdt);
        Button saveNote = mDialog.findViewById(R.id.save_note);

        if (!note.isEmpty()) {
            mEnterNoteValue.setText(note);
        }

        saveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String noteValue = mEnterNoteValue.getText().toString();
                // Non-empty text is stored and shown in place of the "enter note" card.
                if (!noteValue.isEmpty()) {
                    updateTask.updateNote(getApplicationContext(), mDB.getReminder_ID(), noteValue);
                    mPopupBlur.setVisibility(View.GONE);
                    mDialog.dismiss();
                    mNoteValue.setVisibility(View.VISIBLE);
                    mNoteValue.setText(noteValue);
                    mEnterNote.setVisibility(View.GONE);
                } else {
                    mPopupBlur.setVisibility(View.GONE);
                    mDialog.dismiss();
                    mNoteValue.setVisibility(View.GONE);
                    mNoteValue.setText(noteValue);
                    mEnterNote.setVisibility(View.VISIBLE);
                }

            }
        });

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true; // pretend we've processed it
                } else
                    return false; // pass on to be processed as normal
            }
        });

    }

    /**
     * Back first closes an open editor and its overlay; only with no dialog showing does it close
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (mDialog != null && mDialog.isShowing()) {
            mPopupBlur.setVisibility(View.GONE);
            mDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus means the resumed sheet shows no caret in the title; if the title had
        // edits, its focus listener saves them.
        mTaskTitle.clearFocus();
        // The keyboard is hidden from a task posted to the title view 100 ms later, using the
        // title's window token.
        mTaskTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(mTaskTitle.getWindowToken(), 0);
            }
        }, 100);
    }
}
