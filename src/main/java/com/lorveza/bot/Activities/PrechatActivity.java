package com.lorveza.bot.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.PreChatFormAdapter;
import com.lorveza.bot.Models.PreChatFormModel;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashMap;
import java.util.List;

public class PrechatActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private PreChatFormAdapter adapter;
    private ImageView logo;
    private TextView title;
    private CardView startButtonCard;
    private TextView startButtonText;
    private ProgressBar loadingView;
    private ConstraintLayout loadingLayout;
    private ConstraintLayout parentLayout;
    private LinearLayout errorLayout;
    private CardView errorButtonCard;
    private TextView errorButtonText;
    private TextView errorMessage;


    //Default texts
    private String mainMessage =mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuyx") ;
    private String startButtonMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuy\u007f");
    private String optionalMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvx{");
    /**
     * This is a starting value only. prepareMessages replaces it with the stored conversation
     * language before any message is read.
     */
    private Options.languages language = Options.languages.arabic;

    //Error Flags

    private int EMPTY_FIELD_MESSAGE = 0;
    private int INVALID_EMAIL_MESSAGE = 1;
    private int INVALID_PHONE_MESSAGE = 2;
    private int SOMETHING_WRONG_MESSAGE = 3;

    //HashMap data


    private HashMap<String,Object> dataMap = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the steps below matters. initUI must run first because prepareMessages
        // writes to errorButtonText and parentLayout. prepareMessages must run before prepareTheme
        // and setUpAdapter, because those read mainMessage, startButtonMessage and
        // optionalMessage. The API callback fills the adapter, so the adapter must exist before
        // setUpApiCallBack runs.
        setContentView(R.layout.activity_prechat);


        initUI();

        prepareMessages();

        prepareTheme();

        setUpAdapter();

        setUpApiCallBack();
        setUpButton();

    }

    /**
     * Method to initialize User Interface
     */
    private void initUI()
    {
         logo = findViewById(R.id.preChatFormImage);
         title = findViewById(R.id.preChatFormTitle);
         startButtonCard = findViewById(R.id.startChatButton);
         startButtonText = findViewById(R.id.startChatButtonText);
         loadingLayout = findViewById(R.id.preChatLoadingLayout);
         loadingView = findViewById(R.id.loadingView);
         parentLayout = findViewById(R.id.preChatParentLayout);
         errorLayout = findViewById(R.id.errorButtonLayout);
         errorButtonCard = findViewById(R.id.errorButtonCard);
         errorButtonText = findViewById(R.id.errorButtonText);
         errorMessage = findViewById(R.id.RequestFailTextView);
    }

    /**
     * Method to set up the RecyclerView and setup its adapter
     */
    private void setUpAdapter()
    {
       recyclerView = findViewById(R.id.preChatFormRecyclerView);
       adapter = new PreChatFormAdapter();
       adapter.setOptionalMessage(optionalMessage);
       recyclerView.setAdapter(adapter);
       recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Method to Set up submit buttton onClickLister
     */
    private void setUpButton()
    {
        CardView button = findViewById(R.id.startChatButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isValid())
                {
                    // if validation passed

                    //Store the Parameters data in Profile data class

                    ProfileData.getInstance().setParamsList(dataMap);

                    // and go to Main activity

                    Intent intent = new Intent(PrechatActivity.this, ChatBotMainActivity.class);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so Back from the chat does
                    // not return to it.
                    finish();

                }
            }
        });

        //when fetch Prechat data request fail close the preChat activity
        errorButtonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the form could not be loaded there is nothing to fill in, so this button
                // just closes the screen.
                finish();
            }
        });
    }

    /**
     * Method to prepare the messages based on language
     */
    private void prepareMessages()
    {
        language = new Options(this).getConversationLanguage();

        // Arabic switches the whole form to right-to-left. Every other language uses
        // left-to-right.
        if (language == Options.languages.arabic) {
            mainMessage = "البيانات الشخصية";
            startButtonMessage = "ابدأ الدردشة";
            optionalMessage = "اختياري";
            errorButtonText.setText("حسناً");
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        } else {
            mainMessage =mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuyx") ;
             startButtonMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuy\u007f");
            optionalMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fvx{");
            errorButtonText.setText(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z{zx"));
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Method to get prechatform theme data
     *
     * prepare stored colors and images from themes to use it in activity
     *
     */

    private void prepareTheme()
    {
        Theme theme = Theme.getInstance();
        ThemeModel.PreChatForm preChatForm =  theme.getThemeModel().getColors().preChatForm;

        title.setText(mainMessage);
        startButtonText.setText(startButtonMessage);

        // With no logo URL, the image from the layout is kept.
        if(preChatForm.getLogo()!=null) {
            com.bumptech.glide.Glide.with(this)
                    .load(preChatForm.getLogo())
                    .into(logo);
        }

        // Null or empty colours are skipped so the layout's defaults stay. A non-empty value must
        // be a form Color.parseColor accepts, such as "#RRGGBB"; otherwise it throws.
        if(preChatForm.getMainTitleColor()!=null && !preChatForm.getMainTitleColor().isEmpty())
        {
            title.setTextColor(Color.parseColor(preChatForm.getMainTitleColor()));
        }

        if(preChatForm.getStartButtonBackgroundColor()!=null && !preChatForm.getStartButtonBackgroundColor().isEmpty())
        {
            startButtonCard.setCardBackgroundColor(Color.parseColor(preChatForm.getStartButtonBackgroundColor()));
            // The error button reuses the start button colours so both buttons look the same.
            errorButtonCard.setCardBackgroundColor(Color.parseColor(preChatForm.getStartButtonBackgroundColor()));
        }

        if(preChatForm.getStartButtonTextColor()!=null && !preChatForm.getStartButtonTextColor().isEmpty())
        {
            startButtonText.setTextColor(Color.parseColor(preChatForm.getStartButtonTextColor()));
            errorButtonText.setTextColor(Color.parseColor(preChatForm.getStartButtonTextColor()));
        }


    }

    /**
     * Method to Get the Input type for a list item in the adapter
     * according to type of String
     * @param type the type name of the field
     * @return The input type of EditText
     *         inputType=1 -> Normal Text
     *         inputType=2 -> Digits only
     *         inputType=3 -> Phone
     *         inputType=32 -> Email Address
     */
    private int getInputType(String type)
    {
        // Matching is exact and case-sensitive. Any unknown type falls back to plain text. A null
        // type throws here.
        if(type.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("yxw")))
            return  InputType.TYPE_CLASS_TEXT;
        else if(type.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}uu")))
            return  InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            else if(type.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zr")))
            return InputType.TYPE_CLASS_PHONE;
              else if(type.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{tuy")))
            return InputType.TYPE_CLASS_NUMBER;
        else
            return  InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Method to get the error message according on language
     *
     * @return Error message for EditText based on selected language
     */
    private String getMessageByType(int type)
    {
        // This uses the language chosen in prepareMessages, so the inline errors match the form's
        // language.
        if(language == Options.languages.arabic)
        {
            return arabicMessages(type);
        }else
        {
          return englishMessages(type);
        }
    }

    /**
     *
     * @param position the position of item in the adapter
     *
     * @return the EditText for item at given position
     */
    private EditText getView(int position) {


        // Get the RecyclerView item for a specific position
        View view = recyclerView.getLayoutManager() != null ?
                recyclerView.getLayoutManager().findViewByPosition(position): null;
        if (view == null) {
            // View has not been found
            return null;
        }
        // Get the EditText view from the view
        return view.findViewById(R.id.inputEditText);
    }

    /**
     * Method to Check is all the input fields are filled correctly or not
     * if not show error messages
     * @return true if all fields are correct false otherwise
     */
    private boolean isValid()
    {
        // Cleared on every attempt so that values from an earlier failed press are not submitted.
        dataMap.clear();

        boolean isPass=true;
        String message;
        // getList and getDataList are read at the same index, so the adapter must keep them the
        // same length and order.
        for(int i=0; i<adapter.getList().size(); i++)
        {
            PreChatFormModel.Data preViewData = adapter.getList().get(i);
            String userInputData = adapter.getDataList().get(i);
            // This is null for rows the layout manager has not laid out, such as rows scrolled
            // off-screen. Those rows still fail validation but show no inline error.
            EditText edittext = getView(i);
            boolean failed =false;

            // Optional fields are not checked, but a non-empty value is still added to dataMap.
            if(!preViewData.getIsOptional()) // if required data
            {
                message = getMessageByType(EMPTY_FIELD_MESSAGE);

                if(userInputData.isEmpty())
                {
                    message = getMessageByType(EMPTY_FIELD_MESSAGE);
                    failed=true;
                }


                else
                {
                    //data not empty
                    int inputType = getInputType(preViewData.getType());
                    // The cases cannot collide because the constants differ: text is 1, number is
                    // 2, phone is 3 and the email variation is 32. Number and text fields only
                    // need to be non-empty.
                    switch (inputType)
                    {
                        case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                            if(!Patterns.EMAIL_ADDRESS.matcher(userInputData).matches())
                            {
                                message = getMessageByType(INVALID_EMAIL_MESSAGE);
                                failed = true;
                            }
                            break;

                            case InputType.TYPE_CLASS_PHONE:

                                // A phone value must be at least 5 characters. For example, "1234"
                                // fails and "12345" passes.
                                if(userInputData.length() <= 4)
                                {
                                    message = getMessageByType(INVALID_PHONE_MESSAGE);
                                    failed =true;
                                }
                                break;

                            default:
                                break;

                    }
                }

                // Every row is checked even after a failure, so all invalid fields show their
                // errors in a single press.
                if(failed)
                {
                    if(edittext!=null)
                        edittext.setError(message);
                    isPass=false;
                }
                else
                {
                    // Keyed by the field's parameter name, so two fields with the same name keep
                    // only the later value.
                    dataMap.put(preViewData.getParameterName(), userInputData);
                }
            }
            else if(!userInputData.isEmpty())
            {
                dataMap.put(preViewData.getParameterName(), userInputData);
            }

        }
        return isPass;
    }

    /**
     * Method to retrieve messages in Arabic language
     * @param type : the message type
     * @return the message according on type
     */
    private String arabicMessages(int type)
    {
        String message;

        switch (type)
        {
            case 0:
                message = "الرجاء تعبئة جميع الحقول المطلوبة";
                break;

                case 1:
                    message = "الرجاء ادخال بريد الكتروني صحيح";
                    break;
                    case 2:
                        message = "الرجاء ادخال رقم هاتف صحيح";
                        break;
                        case 3:
                            message = "حصل خطأ ما, الرجاء المحاولة مرة اُخرى";
                            break;
            default:
            {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");break;
            }
        }
        return message;
    }

    /**
     * Method to retrieve messages in English language
     * @param type : the message type
     * @return the message according on type
     */
    private String englishMessages(int type)
    {
        String message;

        switch (type)
        {
            case 0:
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuys");
                break;

            case 1:
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuy|");
                break;
            case 2:
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuy}");
                break;
            case 3:
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fuy~");
                break;
            default:
            {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");break;
            }
        }
        return message;
    }

    /**
     * Method To send API call to get prechat form fields
     * the Api call depends on Recipient Id
     *
     * if Retrofit Success, update the adapter with the retrieved data
     * if retrofit Fail, show failed layout with error message
     */
  private void setUpApiCallBack()
    {

        Options options = new Options(this);
        String  recipientId = options.getRecipientId();
        RetrofitCall retrofit  = new RetrofitCall();

        retrofit.getPreChatForm(recipientId, new  Listeners.PreCharFormListener() {
            @Override
            public void onFormReceived(List<PreChatFormModel> list) {

                try {

                    // Only the first form in the response is used. An empty list throws here and
                    // ends up in the catch block, which shows the error layout.
                    List<PreChatFormModel.Data> data = list.get(0).getData();
                    adapter.submit(data);


                } catch (Exception e) {
                    errorMessage.setText(e.getMessage().toString());
                    errorLayout.setVisibility(View.VISIBLE);

                }
                // The loading overlay is hidden whether the data was submitted or the error layout
                // was shown.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFormFailed(String anError) {

                // Only the spinner is hidden here. The error layout is shown with the message from
                // the failed request.
                loadingView.setVisibility(View.GONE);
                errorMessage.setText(anError);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
