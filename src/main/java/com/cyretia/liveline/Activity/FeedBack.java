/*
 * Collects feedback: first name, last name and message are required. When the device is connected,
 * these are written with a timestamp as a Feedbackmodel under a new child of the feedback database
 * node. onCreate inflates the layout and binds views through initViews, then wires back, keyboard
 * behaviour and the database reference before the submit listener. The screen closes one second
 * after a write is issued.
 */
package com.cyretia.liveline.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import com.firebase.client.Firebase;
import com.cyretia.liveline.Model.Feedbackmodel;
import com.cyretia.liveline.R;

import java.util.Calendar;
import java.util.Date;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.util.ThemeHelper;

import app.connectivity.ConnectivityReceiver;

public class FeedBack extends BaseActivity {

    public EditText  lastNameField;
    public EditText firstNameField;
    public EditText emailField;
    public EditText mobileField;

    public EditText descriptionField;


    public ImageView backButton;
    public TextView submitButton;


    /**
     * These are refilled on every submit tap and read when the model is built.
     */
    public String firstName ;
    public String description ;
    public String lastName;

    /**
     * Points at the feedback node. It is assigned in onCreate before the submit listener is
     * attached, so the listener never sees it null.
     */
    public DatabaseReference firebaseRef;


    /**
     * Must follow setContentView, because findViewById only finds views in the inflated layout.
     */
    private void initViews() {
        backButton = findViewById(R.id.img_back);
        TextView emailLbl = findViewById(R.id.txte_mail);
        TextView nameLbl = findViewById(R.id.txtf_name);
        TextView desLbl = findViewById(R.id.txte_des);
        submitButton = findViewById(R.id.btnsubmit);
        descriptionField = findViewById(R.id.edtdis);
        lastNameField = findViewById(R.id.edtlastname);
        emailField = findViewById(R.id.edtemail);
        firstNameField = findViewById(R.id.edtfirstname);
        mobileField = findViewById(R.id.edtmono);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        try {
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_feed_back);
        initViews();

        backButton.setOnClickListener(Btnback -> onBackPressed());



        InputMethodManager imm =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is requested for the first-name field. The mode set next then asks the
        // window to keep it hidden when focus arrives.
        imm.showSoftInput(firstNameField, InputMethodManager.SHOW_IMPLICIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // The older Firebase client gets the context before the database reference is taken.
        Firebase.setAndroidContext(this);
        firebaseRef = FirebaseDatabase.getInstance().getReference("feedback");
        submitButton.setOnClickListener(view -> {

            firstName = firstNameField.getText().toString();
            lastName = lastNameField.getText().toString();
            String email = emailField.getText().toString();

            String Mobile = mobileField.getText().toString();

            description = descriptionField.getText().toString();
            // No check returns early, so each blank field gets its own error in one tap. For
            // example, a message of only spaces is flagged and nothing is written.
            boolean cancel = false;

            if (firstNameField.getText().toString().trim().length() == 0) {
                firstNameField.setError(getString(R.string.enter_name));
                cancel = true;
            }

            // The last name reuses the enter_name text, so both name fields show the same error
            // message.
            if (lastNameField.getText().toString().trim().length()==0){

                lastNameField.setError(getString(R.string.enter_name));
                cancel = true;
            }

            if (descriptionField.getText().toString().trim().length()==0){

                descriptionField.setError(getString(R.string.enter_your_message));
                cancel = true;
            }

            if (!cancel) {

                // Connectivity is tested only once all three fields pass.
                if (ConnectivityReceiver.isConnected(FeedBack.this)) {

                    // push() generates a unique, time-ordered key on the device, so each
                    // submission lands in its own child.
                    String id = firebaseRef.push().getKey();
                    Date date = Calendar.getInstance().getTime();
                    String currentTimeStamp = date.toString();

                    // The arguments go in the order timestamp, message, first name, last name; the
                    // timestamp is Date.toString text in the device time zone.
                    Feedbackmodel bean = new Feedbackmodel(currentTimeStamp,
                                                           description, firstName, lastName);

                    // The write is not awaited, so the success toast shows regardless of its
                    // outcome.
                    firebaseRef.child(id).setValue(bean);
                    Toast.makeText(FeedBack.this, "Your concern submitted, we will work on this in few days.", Toast.LENGTH_SHORT).show();


                    // In the lambda, this is the activity, so the screen finishes one second later
                    // on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(this::finish,1000);
                } else {
                    Toast.makeText(FeedBack.this, "No internet connection available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is leaving.
        ActivityCleaner.clear(this);
    }
}
