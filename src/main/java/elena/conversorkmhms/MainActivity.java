/*
 * Builds a one-screen speed converter entirely in code: a white scroll view wraps a vertical
 * layout holding an ad banner, a convert button, a direction spinner, a decimal field prefilled
 * with 100 and a bold result label. Clicking the button parses the field, picks the direction from
 * the spinner's selected label, and writes a sentence with the converted value rounded to two
 * decimals. Touching the layout or the button hides the soft keyboard. Every view and listener is
 * created once in onCreate, and the listeners capture the local views directly.
 */
package elena.conversorkmhms;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    final Context context = this;

    ScrollView scrollLayout;
    LinearLayout linearLayout;
    LinearLayout linearLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        scrollLayout = new ScrollView (this);
        // Replaces the inflated layout as the content view, so only the views built below appear
        // on screen.
        setContentView(scrollLayout);

        linearLayout = new LinearLayout(this);
        scrollLayout.addView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        scrollLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        linearLayout2 = new LinearLayout(this);
        linearLayout.addView(linearLayout2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setPadding(0, 0, 0, 0);
        linearLayout2.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // Lifting the thread policy lets this thread do disk and network work without StrictMode
        // reporting it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //////////////////////////////////////////////
        //Carga el anuncio de AdMob
        //////////////////////////////////////////////

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Create an ad.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner));

        // An empty builder requests the banner with no extra targeting.
        AdRequest.Builder builder = new AdRequest.Builder();

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        linearLayout.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(builder.build());



        //BOTÓN PARA REALIZAR LA CONVERSIÓN

        final Button button = new Button(this);
        button.setText("Hacer la conversión");
        button.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        // Views are added in order to a vertical layout, so the button shows below the banner and
        // above the spinner and field.
        linearLayout.addView(button);


        //List para spinner
        //-------------------------------------------------------------------------------------------------
        List myArray = new ArrayList();
        myArray.add("De Km/h a m/s");
        myArray.add("De m/s a Km/h");

        // These labels are the exact strings compared in onClick, so renaming one here changes
        // which conversion runs.
        final Spinner spinner2 = new Spinner(this);
        ArrayAdapter adapter2 =
                new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, myArray);
        spinner2.setAdapter(adapter2);
        linearLayout.addView(spinner2);
        //-------------------------------------------------------------------------------------------------

        //Cuadro de edición con teclado numérico decimal
        //**********************************************************************************************
        final EditText myEditText = new EditText(this);
        // The decimal keypad limits what can be typed, but the field can still be emptied, which
        // onClick handles.
        myEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        myEditText.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        myEditText.setText("100");
        myEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

        linearLayout.addView(myEditText);

        //**********************************************************************************************
        TextView tv_result = new TextView(getApplicationContext());
        tv_result.setText("");
        tv_result.setTextColor(Color.parseColor("#000000"));
        tv_result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        tv_result.setTypeface(null, Typeface.BOLD);
        tv_result.setPadding(10, 10, 10, 10);
        linearLayout.addView(tv_result);

        //**********************************************************************************************
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double result = 0.0;
                Double inputValue = 0.0;

                try {
                    // An empty or non-numeric entry throws here, and the early return leaves the
                    // previous result on screen.
                    inputValue = Double.parseDouble(myEditText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // Defaults to the m/s to km/h formula, for example 10 m/s times 3.6 gives 36.0;
                // both branches give 0.0 for a zero input.
                if (inputValue != 0.0){
                      result = inputValue * 3.6;
                }else{
                      result = 0.0;
                }


                // For km/h to m/s the default is overwritten by division, for example 100 / 3.6 =
                // 27.777…, shown as 27.78.
                if (spinner2.getSelectedItem().toString().equals("De Km/h a m/s"))
                {

                    if (inputValue != 0.0){
                        result = inputValue / 3.6;
                    }else{
                          result = 0.0;
                    }

                }

                if (spinner2.getSelectedItem().toString().equals("De Km/h a m/s")) {
                    // The input prints through Double's string form, so 100 appears as 100.0,
                    // while %.2f uses the default locale and may show a comma decimal separator.
                    tv_result.setText(inputValue + " km/h equivalen a " + String.format("%.2f", result) + " m/s");
                }else{
                    tv_result.setText(inputValue + " m/s equivalen a " + String.format("%.2f", result) + " km/h");
                }
            }

        });

        //Cuando se toca o pulsa en el LinearLayout se cierra el teclado
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm =
                        (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Uses the touched view's window token to dismiss the keyboard opened for the
                // field.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the layout's children still
                // receive the event.
                return false;
            }
        });

        //Cuando se toca o pulsa en el botón se cierra el teclado
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm =
                        (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Not consuming the touch lets the button go on to fire its click listener after
                // the keyboard is hidden.
                return false;
            }
        });

    }


}
