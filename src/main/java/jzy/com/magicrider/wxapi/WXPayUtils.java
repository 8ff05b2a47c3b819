/*
 * Builds a WeChat Pay unified-order request for an Android app, posts it, reads the XML reply and,
 * when it reports success, signs and sends a payment request to the WeChat app. A caller gets an
 * instance through getInstance and calls the public commitOrder, which stores the order fields,
 * has createXML build and sign the request body, then posts it with MethodCallBack. The callback
 * first runs parseNetworkResponse, which fills the static return_code, return_msg and prepay_id
 * through parseXmlToList, and then onResponse, which reads those same statics to build the PayReq.
 */
package jzy.com.magicrider.wxapi;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.MD5Utils;
import jzy.com.magicrider.utils.WiFiUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class WXPayUtils
{
	/**
	 * Static, so every construction replaces it; it serves as the request tag and as the owner of
	 * the callback's dialog.
	 */
	private static Activity context;

	private static IWXAPI api;
	/**
	 * These three statics are written only by parseXmlToList and are read later by the callback,
	 * so their values outlive a single request.
	 */
	private static String return_code;
	private static String return_msg;
	private static String prepay_id;

	/**
	 * Reassigned on every getInstance call and never read back.
	 */
	private static WXPayUtils instance;

	private static final String WXPAYURL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	/**
	 * Replaced by init at the start of each createXML, so each request starts from an empty
	 * document.
	 */
	private Document document;

	/**
	 * The nonce goes into both signatures: the order request and the later PayReq.
	 */
	private String string_nonce_str;

	private String str_out_trade_no;

	private String str_total_fee;

	/**
	 * Captured once per construction and sent as spbill_create_ip; it is also part of the first
	 * signature.
	 */
	private static String str_spbill_create_ip;// 微信支付用

	/**
	 * commitOrder appends the merchant secret to this prefix, and both signature strings end with
	 * the result.
	 */
	private String key = "&key=";// 签名时拼接在末尾的商户密钥

	private String strMch_id = "";

	private String ub_wx;

	private WXPayUtils(Activity context)
	{
		WXPayUtils.context = context;
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WX_APP_ID");
		str_spbill_create_ip = WiFiUtil.getLocalIp();// 获取本地wifi地址
	}

	/**
	 * 获取实例
	 */
	public static WXPayUtils getInstance(Activity context)
	{
		// Each call builds a new object, so the WeChat API registration and IP lookup run again
		// every time.
		instance = new WXPayUtils(context);
		return instance;
	}

	private void init()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try
		{
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		document = builder.newDocument();
	}

	/**
	 * 创建统一下单请求的xml，出错时返回null
	 */
	private String createXML()
	{
		init();
		Element xml_root = document.createElement("xml");

		Element appid = document.createElement("appid");

		Element mch_id = document.createElement("mch_id");

		Element nonce_str = document.createElement("nonce_str");

		Element sign = document.createElement("sign");

		Element body = document.createElement("body");

		Element out_trade_no = document.createElement("out_trade_no");

		Element total_fee = document.createElement("total_fee");

		Element spbill_create_ip = document.createElement("spbill_create_ip");

		Element notify_url = document.createElement("notify_url");

		Element trade_type = document.createElement("trade_type");

		body.appendChild(document.createTextNode("android"));

		notify_url.appendChild(document.createTextNode("www.notify.example"));

		trade_type.appendChild(document.createTextNode("APP"));

		appid.appendChild(document.createTextNode("YOUR_WX_APP_ID"));

		mch_id.appendChild(document.createTextNode(strMch_id));

		nonce_str.appendChild(document.createTextNode(string_nonce_str));

		out_trade_no.appendChild(document.createTextNode(str_out_trade_no));

		total_fee.appendChild(document.createTextNode(str_total_fee));

		spbill_create_ip.appendChild(document
				.createTextNode(str_spbill_create_ip));// 可以写固定值，也可以获取ip地址，

		// Keys are joined in ascending name order (appid, body, mch_id … trade_type), as the
		// WeChat Pay signature scheme requires; the values must match the text nodes above exactly
		// or the server rejects the sign.
		String str_sign = "appid=" + "YOUR_WX_APP_ID" + "&body=android"
				+ "&mch_id=" + strMch_id + "&nonce_str=" + string_nonce_str
				+ "&notify_url=www.notify.example" + "&out_trade_no="
				+ str_out_trade_no + "&spbill_create_ip="
				+ str_spbill_create_ip + "&total_fee=" + str_total_fee
				+ "&trade_type=APP";// 最后的sign是url的键值对一起md5加密所以先拼接

		// The secret suffix is appended only here, after the pairs; the MD5 hex is uppercased, for
		// example "ab12…" becomes "AB12…".
		str_sign = MD5Utils.encode(str_sign + key).toUpperCase();

		sign.appendChild(document.createTextNode(str_sign));

		// The child order below does not matter to the server; only the sign computed above must
		// cover every field.
		document.appendChild(xml_root);

		xml_root.appendChild(appid);
		xml_root.appendChild(mch_id);
		xml_root.appendChild(nonce_str);
		xml_root.appendChild(sign);
		xml_root.appendChild(body);
		xml_root.appendChild(out_trade_no);
		xml_root.appendChild(total_fee);
		xml_root.appendChild(spbill_create_ip);
		xml_root.appendChild(notify_url);
		xml_root.appendChild(trade_type);

		TransformerFactory transformerFactory = TransformerFactory
				.newInstance();

		String string_xml_request = null;

		try
		{
			Transformer transformer = transformerFactory.newTransformer();

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(
					outputStream));
			// Converts the bytes with the platform default charset.
			string_xml_request = outputStream.toString();// 将xml内容转换为字符串
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Null when the transform throws; commitOrder still posts whatever this returns.
		return string_xml_request;
	}

	/**
	 * @param str_out_trade_no
	 *            订单号，由商户自己生成
	 * @param str_total_fee
	 *            金额
	 * @param string_nonce_str
	 *            随机字符串，自己生成
	 * @param mch_id
	 *            微信商户号
	 * @param key
	 *            微信商户密钥
	 */
	public boolean commitOrder(String str_out_trade_no, String str_total_fee,
			String string_nonce_str, String mch_id, String key)
	{
		// These values must be set before the private overload runs, because createXML reads both
		// fields.
		this.strMch_id = mch_id;
		this.key += key;

		return commitOrder(str_out_trade_no, str_total_fee, string_nonce_str);
	}

	/**
	 * @param str_out_trade_no
	 *            订单号，由商户自己生成
	 * @param str_total_fee
	 *            金额
	 * @param string_nonce_str
	 *            随机字符串，自己生成
	 */
	private boolean commitOrder(String str_out_trade_no, String str_total_fee,
			String string_nonce_str)
	{
		this.str_out_trade_no = str_out_trade_no;
		this.str_total_fee = str_total_fee;

		this.string_nonce_str = string_nonce_str;

		// Builds and signs the body from the fields just assigned; order matters because createXML
		// reads them.
		String str_xml = createXML();// 生成xml文件插入postmethod

		try
		{

			 OkHttpUtils.getInstance();
			 // Returns true once the request is queued; a failed network call does not change the
			 // result, since the outcome arrives later in MethodCallBack.
			 OkHttpUtils.post(WXPAYURL).tag(context)
			 .postJson(str_xml)
			 .execute(new MethodCallBack<RequestInfo>(context, RequestInfo.class));

		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public class MethodCallBack<T> extends DialogCallback<T>
	{

		public MethodCallBack(Activity context, Class<T> clazz)
		{
			super(context, clazz);
		}

		/**
		 * Runs after parseNetworkResponse, so return_code and prepay_id here come from the reply
		 * just parsed.
		 */
		@Override
		public void onResponse(boolean isFromCache, T t, Request request,
				@Nullable Response response)
		{

			if (return_code.equalsIgnoreCase("SUCCESS"))
			{
				// The same timestamp string is used both in the signature and in req.timeStamp, so
				// the two always agree.
				String timeStamp = DateUtils.getLocalTime() + "";

				// This second signature covers only the app-side fields, again in ascending key
				// order, with the merchant secret suffix; the nonce is reused from the order
				// request.
				String str_sign = "appid=" + "YOUR_WX_APP_ID" + "&noncestr="
						+ string_nonce_str + "&package=Sign=WXPay"
						+ "&partnerid=" + strMch_id + "&prepayid=" + prepay_id
						+ "&timestamp=" + timeStamp + key;

				str_sign = MD5Utils.encode(str_sign).toUpperCase();

				PayReq req = new PayReq();
				req.appId = "YOUR_WX_APP_ID";
				req.nonceStr = string_nonce_str;
				req.packageValue = "Sign=WXPay";
				req.partnerId = strMch_id;
				req.prepayId = prepay_id;

				req.timeStamp = timeStamp;
				req.sign = str_sign;
				Log.e("parseXmlToList ", "appId=" + req.appId + " nonceStr="
						+ req.nonceStr + " packageValue=" + req.packageValue
						+ " partnerId=" + req.partnerId + " timeStamp="
						+ req.timeStamp + " sign=" + req.sign + " prepayId="
						+ req.prepayId);
				// Hands the signed request to the installed WeChat app, which carries out the
				// payment.
				api.sendReq(req);
			}
		}

		@Override
		public T parseNetworkResponse(Response response)
		{

			try
			{
				// An empty body returns null without parsing, so the statics keep their values
				// from any earlier reply.
				String result = response.body().string();

				if (TextUtils.isEmpty(result))
				{
					return null;
				}
				parseXmlToList(result);

				// On a non-SUCCESS reply only the dialog is closed; onResponse then skips the
				// payment because it checks the same code.
				if (!return_code.equalsIgnoreCase("SUCCESS"))
				{
					closedialog();

				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			return super.parseNetworkResponse(response);

		}

	}

	/**
	 * Walks the root's direct children and copies return_code, return_msg and prepay_id into the
	 * statics; nested elements are not examined.
	 */
	private static void parseXmlToList(String str_xml) throws JDOMException,
			IOException
	{
		StringReader sr = new StringReader(str_xml);
		InputSource is = new InputSource(sr);
		SAXBuilder builder = new SAXBuilder();
		// 不加载外部实体
		builder.setEntityResolver(new EntityResolver()
		{
			@Override
			public InputSource resolveEntity(String publicId, String systemId)
			{
				// Every external entity resolves to empty input, so a DTD or entity reference in
				// the reply loads nothing from outside.
				return new InputSource(new StringReader(""));
			}
		});
		org.jdom.Document doc = builder.build(is);
		org.jdom.Element root = doc.getRootElement();
		List list = root.getChildren();
		if (list != null && list.size() > 0)
		{
			for (Object l : list)
			{
				org.jdom.Element xo = (org.jdom.Element) l;
				if (xo.getName().equalsIgnoreCase("return_code"))
				{
					return_code = xo.getText();

				}
				if (xo.getName().equalsIgnoreCase("return_msg"))
				{
					return_msg = xo.getText();
				}
				// prepay_id is taken only once return_code has already been read as SUCCESS, which
				// depends on return_code appearing before prepay_id in the reply.
				if (return_code.equalsIgnoreCase("SUCCESS"))
					if (xo.getName().equalsIgnoreCase("prepay_id"))
					{
						prepay_id = xo.getText();
					}
				Log.e("parseXmlToList解析拿回来的解析",
						xo.getName() + " " + xo.getText());
			}
		}
	}

}
