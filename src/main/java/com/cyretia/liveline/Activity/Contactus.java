/*
 * Lets the user send a contact message. Three required fields are checked, and when the device is
 * connected the name, subject, message and a timestamp are written as a ContactUsModel under a new
 * child of the contactUs database node. onCreate inflates the layout, binds the views through
 * iniViews, sets the keyboard behaviour and the database reference, then wires the back and submit
 * buttons. The submit handler does all the validation and writing, and it closes the screen one
 * second after a write is issued.
 */
package com.cyretia.liveline.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import com.firebase.client.Firebase;
import com.cyretia.liveline.Model.ContactUsModel;
import com.cyretia.liveline.R;

import java.util.Calendar;
import java.util.Date;

import app.util.ActivityCleaner;
import app.util.DateUtils;
import app.util.ThemeHelper;

import app.connectivity.ConnectivityReceiver;

public class Contactus extends BaseActivity {


    public ImageView backButton;
    public TextView submitButton;

    public EditText emailField;
    public EditText firstNameField;
    public EditText descriptionField;
    public EditText mobileField;
    public EditText subjectField;

    /**
     * Points at the contactUs node. It is set in onCreate before the submit listener can run, and
     * each accepted submission adds one child under it.
     */
    public DatabaseReference firebaseRef;

    /**
     * These are refilled from the fields on every submit tap and then read when the model is
     * built.
     */
    public String firstName ;
    public String description ;
    public String subject ;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void iniViews(){
        backButton = findViewById(R.id.img_back);
        TextView emailLbl = findViewById(R.id.txte_mail);
        TextView nameLbl = findViewById(R.id.txtf_name);
        TextView desLbl = findViewById(R.id.txtsubject);
        submitButton = findViewById(R.id.btnsubmit);
        subjectField = findViewById(R.id.edtsub);
        descriptionField = findViewById(R.id.edtdis);
        emailField = findViewById(R.id.edtemail);
        firstNameField = findViewById(R.id.edtfirstname);
        mobileField = findViewById(R.id.edtmono);
    }

    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        try {
            DateUtils.getWindowhideStatusBar(this);
        } catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_contact_us);
        iniViews();

        InputMethodManager imm =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is first requested for the first-name field. The soft input mode set next
        // then asks the window to keep it hidden when focus arrives.
        imm.showSoftInput(firstNameField, InputMethodManager.SHOW_IMPLICIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // The older Firebase client is given the context before the FirebaseDatabase reference is
        // taken on the next line.
        Firebase.setAndroidContext(this);
        firebaseRef = FirebaseDatabase.getInstance().getReference("contactUs");

        backButton.setOnClickListener(view -> onBackPressed());
        submitButton.setOnClickListener(view -> {

            firstName = firstNameField.getText().toString();
            String email = emailField.getText().toString();
            subject = subjectField.getText().toString();
            description = descriptionField.getText().toString();
            String Mobile = mobileField.getText().toString();
            // All three checks run without returning early, so every blank field shows its own
            // error at once. For example, a blank name and a blank subject set two errors and
            // nothing is sent.
            boolean cancel = false;

            // A trimmed length of 0 means the field is empty or holds only whitespace. Text that
            // passes is still stored untrimmed, as read above.
            if (firstNameField.getText().toString().trim().length() == 0) {
                firstNameField.setError(getString(R.string.enter_name));
                cancel = true;
            }

            if(subjectField.getText().toString().trim().length() == 0){
                subjectField.setError(getString(R.string.enter_valid_subject));
                cancel = true;
            }

            if (descriptionField.getText().toString().trim().length()==0){

                descriptionField.setError(getString(R.string.enter_your_message));
                cancel = true;
            }

            if (!cancel){

                // Connectivity is checked only after the fields pass, so the no-internet toast
                // never replaces the field errors.
                if (ConnectivityReceiver.isConnected(Contactus.this)){

                    // push() creates a child location with a unique, time-ordered key generated on
                    // the device, so separate submissions never overwrite one another.
                    String id = firebaseRef.push().getKey();

                    Date date = Calendar.getInstance().getTime();
                    // Date.toString gives text in the device time zone, in the pattern EEE MMM dd
                    // HH:mm:ss zzz yyyy. That text is what gets stored.
                    String currentTimeStamp = date.toString();

                    ContactUsModel bean = new ContactUsModel(firstName, subject,
                                                             description, currentTimeStamp);

                    // setValue is not awaited, so the toast below shows whatever the outcome of
                    // the write.
                    firebaseRef.child(id).setValue(bean);

                    Toast.makeText(Contactus.this, "Your concern submitted, we will work on this in few days.", Toast.LENGTH_SHORT).show();


                    // Inside the lambda, this is the activity, so the activity finishes one second
                    // later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(this::finish,1000);

                }else {
                    Toast.makeText(Contactus.this, "No internet connection available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_out);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // ActivityCleaner.clear runs on every pause, not only when leaving, so it also runs when
        // another screen covers this one.
        super.onPause();
        ActivityCleaner.clear(this);
    }
}
