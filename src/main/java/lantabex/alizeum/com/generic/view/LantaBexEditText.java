package lantabex.alizeum.com.generic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

/**
 * This class is a custom view wrapping an EditText in a TextInputLayout.
 *
 * It offers a functional TextInputLayout to display content by simply calling the method
 * setText (String text).
 *
 * It also offers several input types, each set through its own method.
 */

public class LantaBexEditText extends LinearLayout implements View.OnFocusChangeListener {


    private EditText inputEditText;

    /**
     * This object is class the used for style hint Edit Text
     */
    private TextInputLayout inputContent;

    /**
     * The context this view is running on
     */
    private Context ctx;


    public interface FocusDatePickerListener {
        void displayDatePicker();
    }

    private FocusDatePickerListener focusDatePickerListener;

    /**
     * Custom EditText Constructor.
     *
     * @param context The context this view is running on
     */
    public LantaBexEditText(Context context) {
        super(context);
        this.ctx = context;
        initView();
    }


    /**
     * Custom EditText Constructor.
     *
     * @param context The context this view is running on
     * @param attrs
     */
    public LantaBexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        initView();
    }

    /**
     * Custom EditText initialization method
     */
    private void initView() {
        View v = LayoutInflater.from(ctx).inflate(R.layout.lantabex_edit_text_layout, this);
        inputEditText = v.findViewById(R.id.content_edit_text);
        inputContent = v.findViewById(R.id.input_layout_content);
        // Hint and text both take the primary color from ColorUtils, read once here; a later theme
        // change is not picked up.
        inputEditText.setHintTextColor(ColorUtils.getPrimaryColor(ctx));
        inputEditText.setTextColor(ColorUtils.getPrimaryColor(ctx));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit revalidates, so an error appears as soon as the field becomes empty
                // and clears once text is entered.
                isValid();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The empty click listener still makes the TextInputLayout clickable, so clicks on it are
        // consumed.
        inputContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * This method displays the Hint to the editText field is empty.
     *
     * @param hint hint label to display
     */
    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

    /**
     * This method erases the content present in the EditText field.
     */
    public void clearContent() {
        inputEditText.setText("");
        inputContent.setErrorEnabled(false);
        inputContent.setError(null);
    }

    /**
     * This method displays an error and is to be called after this field has
     * not validated the tests conducted by the application.
     *
     * @param error Error message to display
     */
    public void setErrorMsg(String error) {
        // Blank or whitespace-only messages are ignored and leave any existing error in place. A
        // null message throws.
        if (error.trim().length() > 0) {
            inputContent.setErrorEnabled(true);
            inputContent.setError(error);
        }
    }

    /**
     * This method is used to remove any possible error messages.
     */
    public void clearErrorMsg() {
        inputContent.setErrorEnabled(false);
        inputContent.setError(null);
    }

    /**
     * This method is used to set the content of the EditText to "TYPE_CLASS_TEXT".
     */
    public void setInputTypeText() {
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * This method is used to set the content of the EditText to "TYPE_DATETIME_VARIATION_DATE".
     */
    public void setInputDate() {
        inputEditText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    /**
     * This method is used to set the content of the EditText to "TYPE_TEXT_VARIATION_EMAIL_ADDRESS".
     */
    public void setInputTypeEmail() {
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * This method is used to set the content of the EditText to "InputType.TYPE_CLASS_NUMBER".
     */
    public void setInputTypeNumber() {
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * This method is used to set "PasswordTransformationMethod" on the content of the EditText.
     */
    public void setInputTypePwd() {
        // Only the display is masked; the input type is left unchanged.
        inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * This method allows to desactivate the EditText field by switching the text to gray.
     */
    public void setDisableGrayText() {
        inputEditText.setEnabled(false);
        inputEditText.setTextColor(Color.GRAY);
    }

    /**
     * This method allows to desactivate the EditText field.
     */
    public void setDisbaleEditText() {
        inputEditText.setEnabled(false);
    }

    /**
     * This method tests if the content of the field is valid and, if so, returns true.
     *
     * @return true (if valid) or false
     */
    public boolean isValid() {
        // Emptiness is judged by StringUtils.isEmpty on the raw text. The empty case shows the
        // empty-field error, and the other case clears it directly.
        if (StringUtils.isEmpty(inputEditText.getText().toString())) {
            setErrorMsg(ctx.getResources().getString(R.string.contact_error_empty_field));
            return false;
        } else {
            inputContent.setErrorEnabled(false);
            inputContent.setError(null);
            return true;
        }
    }

    /**
     * This method is used to set the size of the content of the field.
     *
     * @param fontSize font size to apply
     */
    public void setFontSize(float fontSize) {
        inputEditText.setTextSize(fontSize);
    }

    /**
     * This method is used to define the font family of the content of the field.
     *
     * @param fontFamily Font famuly
     * @param style      Style to apply
     */
    public void setFontFamily(String fontFamily, int style) {
        inputEditText.setTypeface(Typeface.create(fontFamily, style));
    }

    /**
     * This method allows to define the height in pixels.
     *
     * @param height Height de l'EditText
     */
    public void setCustomHeight(int height) {
        inputEditText.setHeight(height);
    }

    /**
     * This method allows to define the width in pixels.
     *
     * @param width Width of the EditText
     */
    public void setCustomWidth(int width) {
        inputEditText.setWidth(width);
    }

    /**
     * This method returns the contents of @ param inputEditText.
     *
     * @return Content of the field
     */
    public String getTextContent() {
        return inputEditText.getText().toString();
    }

    /**
     * The setText is a method that allows you to
     * define the content of an EditText field
     *
     * @param text text to display
     */
    public void setText(String text) {
        inputEditText.setText(text);
    }


    /**
     * Must be paired with setFocusDatePickerListener first; onFocusChange calls the listener
     * without a null check.
     */
    public void setFocusListener() {
        inputEditText.setOnFocusChangeListener(this);

    }

    public void setFocusDatePickerListener(FocusDatePickerListener focusDatePickerListener) {
        this.focusDatePickerListener = focusDatePickerListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens the picker; losing focus does nothing.
        if (hasFocus) {
            focusDatePickerListener.displayDatePicker();
        }
    }
}
