/*
 * Hosts a settings screen whose preference fragment reads and writes the "MyPrefs" store. The
 * activity copies the account extras (code, uid, serial, model, message) from its launch intent
 * into static fields. The nested fragment reads those fields to fill its summaries, and the back
 * key passes them on to Choose_slider. The fragment wires three things: a code-change list that
 * clears the saved login and opens Login, a change-password dialog, and a security list whose
 * changes are caught by the shared-preference listener registered between onResume and onPause.
 * Turning protection on with no stored password asks for a new one twice; turning it off asks for
 * the stored one and sets the list back on a wrong entry or cancel.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Settings extends Activity {
    /**
     * Filled from the launch intent in onCreate and static so the static nested fragment can read
     * them; they are shared by every Settings instance and keep the last values written.
     */
    static String activeCode,uid;
    static String serial;
    static String model,msg;



    /**
     * Set in onCreate, so getAppContext returns null until some Settings instance has been
     * created.
     */
    private static Context appContext;

    public static Context getAppContext() {

        return appContext;


    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the fragment is added because the code-change listener builds its Login
        // intent from this context.
        appContext = getApplicationContext();

        setContentView(R.layout.settings);

        final  Window win=     this.getWindow();
        // Keeps the display awake while the settings screen is in front.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        Intent  intent = getIntent();
        // Each extra is read without a check, so the intent must carry a bundle; a missing key
        // leaves the field null, and msg or activeCode then prints as "null" in the account
        // summary.
        activeCode = intent.getExtras().getString("ACTIVECODE");
        uid=intent.getExtras().getString("UID");
        serial = intent.getExtras().getString("SERIAL");
        model = intent.getExtras().getString("MODEL");
        msg=intent.getExtras().getString("MSG");


        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Only a fresh start adds the fragment; after a recreation the FragmentManager restores
        // the fragment tagged "Setting_fragment" itself, and adding it again would put a second
        // copy on screen.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.relative_layout,settingsFragment,"Setting_fragment");
            fragmentTransaction.commit();
        } else {
            // Get existing Fragment from Fragment Manager
            getFragmentManager().findFragmentByTag("Setting_fragment");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back rebuilds the Choose_slider intent with the same five extras Settings received, then
        // finishes so Settings is not left on the back stack; returning true stops the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            Intent chooseslider = new Intent(Settings.this,Choose_slider.class);
            chooseslider.putExtra("ACTIVECODE", activeCode);
            chooseslider.putExtra("UID",uid);
            chooseslider.putExtra("SERIAL",serial);
            chooseslider.putExtra("MODEL",model);
            chooseslider.putExtra("MSG",msg);
            startActivity(chooseslider);

            Settings.this.finish();

            return true;
        }


        // Every other key gets the normal activity handling.
        return super.onKeyDown(keyCode, event);
    }






    /**
     * Static nested fragment, so it can only reach the activity's static fields; it keeps the
     * security list and the password entry as fields so the change listener and the dialogs can
     * update them later.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener{


        ListPreference securitylist;
        Preference securityInfo;

        /**
         * Cached copy of "STORAGE_PASSWORD", loaded in onCreate and updated by every dialog that
         * saves a password; all checks compare against this cache, and null or empty counts as no
         * password set.
         */
        String storagePassword ;



        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The resource must define every key looked up below, because findPreference returns
            // null for an unknown key and the next call on it would throw.
            addPreferencesFromResource(R.xml.settings_screen);

            // The password lives in "MyPrefs", the file the activity's callers and the player also
            // use, while the list widgets persist to the screen's own preference file that
            // onResume listens to.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);

            // get storage password
             storagePassword = sharedPreferences.getString("STORAGE_PASSWORD", null);

            ListPreference list_change_code = (ListPreference) findPreference("change_code_list");
            list_change_code.getEntry();

            list_change_code.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // Only the value "1" clears the saved code and uid and opens Login over this
                    // screen; any other value is just stored. Returning true lets the list keep
                    // the chosen value either way.
                    if (newValue.toString().equals("1")){

                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("ACTIVECODE_SHARE", null);
                        editor.putString("UID_SHARE" , null);
                        editor.commit();

                        Intent login = new Intent(Settings.getAppContext(),Login.class);
                        startActivity(login);
                    }

                    return true;
                }
            });







            // account info
            Preference acount_info = (Preference) findPreference("acount_info_list");
            // Built from the static fields, e.g. msg "Gold" and activeCode "1234" show "Gold /
            // Your code is : 1234".
            acount_info.setSummary(msg+" / Your code is : "+activeCode) ;


            // version

            Preference versionn = (Preference) findPreference("version_list");
            // Fixed text, not read from the package's version.
            versionn.setSummary("1.3");

           // Kept in a field so the security listener can enable it when protection is on and
           // disable it when off.
           securityInfo = (Preference) findPreference("security_info_list");
           // Change-password dialog. The new password is saved when none is stored yet or when the
           // old one equals the cached value; on a mismatch nothing is saved and no message is shown.
           securityInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
               @Override
               public boolean onPreferenceClick(Preference preference) {

                   AlertDialog.Builder alert ;

                   // From Lollipop on the dialog uses the material alert theme; older systems get
                   // the default one.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                       alert  = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
                   } else {
                       alert = new AlertDialog.Builder(getActivity());
                   }
                   LinearLayout layout = new LinearLayout(  getActivity());
                   layout.setOrientation(LinearLayout.VERTICAL);
                   final EditText oldPassword = new EditText( getActivity());
                   oldPassword.setHint("Old Password");
                   // Number class with the password variation gives a numeric keypad with masked
                   // digits.
                   oldPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                   layout.addView(oldPassword);
                   final EditText newPassword = new EditText( getActivity());
                   newPassword.setHint("New Password");
                   newPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                   layout.addView(newPassword);
                   alert
                           .setTitle("Change password")
                           .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int which) {

                               // With no stored password there is nothing to verify against, so
                               // the new password is saved as it is.
                               if (storagePassword==null || storagePassword.isEmpty() ) {   // if storage password not found
                                   oldPassword.setEnabled(false);
                                   getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
                                           .putString("STORAGE_PASSWORD", newPassword.getText().toString()).commit();
                                   // The cache is updated with the commit so later checks in this
                                   // fragment see the new value without reading the file again.
                                   storagePassword = newPassword.getText().toString();
                               } else {    //storage password found


                                   // Exact string match; an empty old-password field never matches
                                   // a non-empty stored password.
                                   if (oldPassword.getText().toString().equals(storagePassword)) {

                                       SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                                       SharedPreferences.Editor editor = sharedPreferences.edit();
                                       editor.putString("STORAGE_PASSWORD",newPassword.getText().toString());
                                       editor.commit();
                                       storagePassword = newPassword.getText().toString();

                                   }
                               }




                           }
                       }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int which) {
                               // do nothing
                           }
                       })
                           .setIcon(android.R.drawable.ic_dialog_alert)
                           .setView(layout)
                           .show();

                   // Returning false marks the click as not handled, so the preference's default
                   // click handling still runs after the dialog is shown.
                   return false;
               }
           });


       ListPreference auto_launcherlist = (ListPreference) findPreference("auto_launcher_list");
        auto_launcherlist.getEntry();


       ListPreference osdTimelist = (ListPreference) findPreference("osd_time_list");
        osdTimelist.getEntry();

       ListPreference osd_transparence = (ListPreference) findPreference("osd_transparence_list");
        osd_transparence.getEntry();



       // Saved in a field so onSharedPreferenceChanged and the dialogs can set its index.
       securitylist = (ListPreference) findPreference("security_list");
       securitylist.getEntry();

        String selected_state = securitylist.getValue();

        securityInfo.setEnabled(false);
        // The change-password entry starts enabled only when the saved security choice is "1", so
        // it matches the list when the screen opens.
        securityInfo.setEnabled(selected_state.equals("1"));

        }


        @Override
        public void onPause(){
            super.onPause();
            // Unregistering here means changes made while the fragment is paused are never seen by
            // onSharedPreferenceChanged.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume(){
            super.onResume();
            // Registering on the screen's own preference file means this listener sees every
            // change to any of its keys, not only the security list.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Runs for any key, but only "security_list" is handled: on with no password opens setup,
         * on with a password enables the entry, off with no password does nothing, and off with a
         * password asks for it.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {



            securitylist = (ListPreference) findPreference("security_list");
            securitylist.getEntry();

            // Read after the save, so this is the value the user just picked.
            String selected_state = securitylist.getValue();


            if (key.equals("security_list")) {
                if (selected_state.equals("1")) {

                    if (storagePassword==null || storagePassword.isEmpty() ) {   // if storage password not found

                        AlertDialog.Builder alert1 ;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            alert1 = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            alert1 = new AlertDialog.Builder(getActivity());
                        }
                        LinearLayout layout = new LinearLayout( getActivity());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        final EditText newPassword = new EditText(getActivity());
                        newPassword.setHint("Enter new password");
                        newPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                        layout.addView(newPassword);
                        final EditText confirmPassword = new EditText(getActivity());
                        confirmPassword.setHint("Confirm new password");
                        confirmPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                        layout.addView(confirmPassword);


                        alert1
                                .setTitle("Configuration for a new password")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Both fields must be equal; two empty fields also match
                                        // and store "", which later counts as no password because
                                        // the checks test isEmpty.
                                        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                                            Toast.makeText(getActivity(), "the 2 new password are match ", Toast.LENGTH_SHORT).show();

                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("STORAGE_PASSWORD", confirmPassword.getText().toString());
                                            editor.commit();
                                            storagePassword = confirmPassword.getText().toString();

                                            securityInfo.setEnabled(true);

                                            // setValueIndex persists the choice, which can call
                                            // this listener again with the new value while it is
                                            // registered.
                                            securitylist.setValueIndex(0);

                                        } else {
                                            Toast.makeText(getActivity(), "the 2 new password are not match ", Toast.LENGTH_SHORT).show();

                                            securityInfo.setEnabled(false);

                                            // On a mismatch no password is stored, and the list is
                                            // moved to index 1 with the entry disabled.
                                            securitylist.setValueIndex(1);
                                        }


                                    }
                                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setView(layout)
                                .show();



                    }else {   // if storage password found


                        // A password already exists, so turning protection on needs no prompt.
                        securityInfo.setEnabled(true);

                    }

                } else {
                    // With no password there is nothing to confirm, so turning protection off is
                    // accepted as is.
                    if (storagePassword==null || storagePassword.isEmpty() ) {
                        return;

                    }else {   // if storage password found
                        AlertDialog.Builder alert2;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            alert2 = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            alert2 = new AlertDialog.Builder(getActivity());
                        }
                        LinearLayout layout = new LinearLayout(  getActivity());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        final EditText oldPassword = new EditText( getActivity());
                        // A single numeric masked field with no hint; its text is checked against
                        // the cached password.
                        oldPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                        layout.addView(oldPassword);

                        alert2
                                .setTitle("Confirmation password")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                        // The right password switches protection off (index 1,
                                        // entry disabled); a wrong one keeps it on (index 0, entry
                                        // enabled).
                                        if (oldPassword.getText().toString().equals(storagePassword)) {
                                            Toast.makeText(getActivity(), "the password is correct", Toast.LENGTH_SHORT).show();


                                            securityInfo.setEnabled(false);

                                            securitylist.setValueIndex(1);

                                        } else {

                                            Toast.makeText(getActivity(), "the password is wrong !! ", Toast.LENGTH_SHORT).show();

                                            securityInfo.setEnabled(true);

                                            securitylist.setValueIndex(0);
                                        }

                                    }
                                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling keeps protection on, as a wrong password does.
                                securitylist.setValueIndex(0);


                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            // Covers dismissal by the back key or a tap outside, which bypasses
                            // both buttons, so the list goes back to index 0 as on cancel.
                            public void onCancel(DialogInterface dialog) {
                                securitylist.setValueIndex(0);
                            }
                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setView(layout)
                                .show();

                    }


                }



            }


        }

    }







}
