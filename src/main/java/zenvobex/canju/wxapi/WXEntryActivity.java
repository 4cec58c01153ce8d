package zenvobex.canju.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulebase.bean.eventbus.WXEntryEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this activity (by its fixed name, wxapi.WXEntryActivity in the app's package) with
 * the result of a request sent through AppConstant.wx_api. A successful login authorisation is
 * posted as a WXEntryEvent carrying the auth code, which LoginActivity exchanges for a token.
 * Any other result (cancel, denial, share replies) is just closed. The activity has no layout
 * and finishes as soon as the result is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWXIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        boolean handled = false;
        // wx_api is created by the application; without it there is nothing to decode the intent.
        if (AppConstant.wx_api != null) {
            try {
                handled = AppConstant.wx_api.handleIntent(intent, this);
            } catch (Exception e) {
                handled = false;
            }
        }
        // handleIntent calls onReq/onResp synchronously; an intent it did not understand
        // leaves this screen with nothing to do.
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not handled by this app.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH
                && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            EventBus.getDefault().post(new WXEntryEvent(code));
        }
        finish();
    }
}
