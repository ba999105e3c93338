/*
 * Start screen that either asks once for the user's name and food type or, when a food type from 1
 * to 3 is already stored, greets the user and plays a two-stage logo animation before opening
 * MainActivity. The OK button and the keyboard's Done action both call saveUserInfo. It validates
 * the name and the checked box, saves "name" and "foodType" as RecipeDatabase settings, and then
 * calls showGreeting. onCheckboxClicked keeps at most one of the three boxes checked. The database
 * is opened in onCreate and closed in onDestroy, which follows the finish() call made after
 * navigating to the main screen.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.recipes.RecipeDatabase;

import com.ixvenia.bangali_ranna.R;

public class FlashScreen extends AppCompatActivity {
    Button okButton;
    CheckBox allReligionCheckBox;
    CheckBox muslimCheckBox;
    CheckBox hinduCheckBox;
    ImageView logoImage;
    /**
     * Total logo animation time in milliseconds, split evenly between the two stages (1000 ms
     * each).
     */
    int animationDuration = 2000;
    /**
     * Set to this in onCreate and used as the Intent context when opening MainActivity.
     */
    public AppCompatActivity activity;
    LinearLayout userInfoLayout;
    LinearLayout appNameLayout;
    EditText nameEditText;
    TextView userNameText;
    RecipeDatabase prefs;
    /**
     * -1 means no choice has been made; saveUserInfo sets it to FOOD_TYPE_NORMAL, FOOD_TYPE_HINDU
     * or 3 for all religions.
     */
    int foodType = -1;

    private void startMainActivity() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task forward and removes the activities
        // above it, and finish() removes this screen so Back doesn't return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The first stage turns the view to 30 degrees and shrinks it to 40% over half the duration.
     * Its end callback starts the second stage, which restores rotation, scale and full opacity,
     * and only the second end opens MainActivity.
     */
    void animateLogo(final View view) {
        view.animate().rotation(30.0f).scaleX(0.4f).scaleY(0.4f).setDuration(this.animationDuration / 2).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(FlashScreen.this.animationDuration / 2).setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        FlashScreen.this.startMainActivity();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    void showGreeting() {
        // The empty default makes the greeting read "Hi, " when no name is stored.
        String userName = this.prefs.getStringSetting("name", "");
        this.userNameText.setText("Hi, " + userName.toString());
        // Swaps the form for the app-name layout before the animation starts.
        this.userInfoLayout.setVisibility(View.GONE);
        this.appNameLayout.setVisibility(View.VISIBLE);
        animateLogo(this.logoImage);
    }

    void showToast(String msg) {
        Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();
    }

    void saveUserInfo() {
        // Rejects names of two characters or fewer, so "Al" fails and "Ali" passes; spaces count
        // because the text isn't trimmed.
        if (this.nameEditText.getText().toString().length() <= 2) {
            showToast("Please give your proper name");
            return;
        }
        // Reset before reading the boxes so a value from an earlier attempt can't pass the check
        // below.
        this.foodType = -1;
        // The checks run in order, so if several boxes were checked, the last match wins and all
        // religions overrides the others.
        if (this.muslimCheckBox.isChecked()) {
            this.foodType = RecipeDatabase.FOOD_TYPE_NORMAL;
        }
        if (this.hinduCheckBox.isChecked()) {
            this.foodType = RecipeDatabase.FOOD_TYPE_HINDU;
        }
        if (this.allReligionCheckBox.isChecked()) {
            this.foodType = 3;
        }
        // With no box checked, nothing is saved and the form stays visible.
        if (this.foodType == -1) {
            showToast("Please select your religion.");
            return;
        }
        // Settings are written only after both checks pass, and the stored foodType is what
        // onCreate tests on the next launch.
        this.prefs.setStringSetting("name", this.nameEditText.getText().toString());
        this.prefs.setIntSetting("foodType", this.foodType);
        showGreeting();
    }

    /**
     * Clears the other two boxes when one is clicked. The clicked box keeps the state its own
     * toggle gave it, so tapping an already checked box leaves none checked, which saveUserInfo
     * rejects.
     */
    public void onCheckboxClicked(View view) {
        if (view.getId() == R.id.checkboxMuslim) {
            this.hinduCheckBox.setChecked(false);
            this.allReligionCheckBox.setChecked(false);
        }
        if (view.getId() == R.id.checkboxHindu) {
            this.muslimCheckBox.setChecked(false);
            this.allReligionCheckBox.setChecked(false);
        }
        if (view.getId() == R.id.checkboxAllReligion) {
            this.muslimCheckBox.setChecked(false);
            this.hinduCheckBox.setChecked(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_screen);
        this.prefs = new RecipeDatabase(this);
        this.prefs.open();
        this.activity = this;
        this.logoImage = findViewById(R.id.ImageViewAppLogo);
        this.userInfoLayout = findViewById(R.id.layoutUserInfo);
        this.appNameLayout = findViewById(R.id.layoutAppname);
        this.userNameText = findViewById(R.id.TextViewUserName);
        this.muslimCheckBox = findViewById(R.id.checkboxMuslim);
        this.hinduCheckBox = findViewById(R.id.checkboxHindu);
        this.allReligionCheckBox = findViewById(R.id.checkboxAllReligion);
        this.nameEditText = findViewById(R.id.EditTextName);
        this.nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's default handling in place.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                FlashScreen.this.saveUserInfo();
                return false;
            }
        });
        this.okButton = findViewById(R.id.buttonOk);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlashScreen.this.saveUserInfo();
            }
        });
        // A stored foodType outside 1 to 3, including the -1 default when nothing was saved, shows
        // the form and stops here; otherwise the greeting and animation start at once.
        if (this.prefs.getIntSetting("foodType", -1) < 1 || this.prefs.getIntSetting("foodType", -1) > 3) {
            this.userInfoLayout.setVisibility(View.VISIBLE);
            this.appNameLayout.setVisibility(View.GONE);
            return;
        }
        showGreeting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flash_screen, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.prefs.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed and does nothing.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
