package com.bridenix.bee.data.webxml.handler;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.publish.PublishRoot;
import com.bridenix.bee.data.webxml.CodedResult;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses a services list answer; the result's data is a {@link PublishRoot} of {@link CPublishInfo}.
 * <pre>
 * &lt;publishInfoList status="0" startTime="0"&gt;
 *   &lt;counter&gt;42&lt;/counter&gt;                     (total of matching entries)
 *   &lt;publishInfoWithBLOBs&gt;&lt;id&gt;77&lt;/id&gt;&lt;userId&gt;12&lt;/userId&gt;&lt;categoryId&gt;14&lt;/categoryId&gt;…
 *     &lt;infoStatus&gt;Y&lt;/infoStatus&gt;&lt;secondNumber&gt;3600&lt;/secondNumber&gt;&lt;collectionId&gt;5&lt;/collectionId&gt;
 *   &lt;/publishInfoWithBLOBs&gt;…
 * &lt;/publishInfoList&gt;
 * </pre>
 * Item elements are {@link PublishParam} keys (others are skipped); favourite lists carry <tt>collectionId</tt>.
 * An error comes as <tt>&lt;resultInfo status=".."&gt;</tt>.
 */
public class ServicesListResult extends ResultParser {

	private final String listTag;
	private final String itemTag;
	private CPublishInfo item = null;

	public ServicesListResult() {
		this("publishInfoList", "publishInfoWithBLOBs");
	}

	protected ServicesListResult(String listTag, String itemTag) {
		this.listTag = listTag;
		this.itemTag = itemTag;
	}

	@Override
	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		boolean ret = true;
		if (listTag.equals(name)) {
			((CodedResult) result).setTimestamp(readStartTime(parser));
			((CodedResult) result).setCode(readStatus(parser));
		} else if (itemTag.equals(name)) {
			item = new CPublishInfo();
		} else if (item != null && PublishParam.containsKey(name)) {
			final String text = readText(parser);
			if (text != null) {
				item.setString(PublishParam.fromKey(name), text);
			}
		} else {
			ret = super.parseStartTag(name, result, parser);
		}
		return ret;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		if (itemTag.equals(name) && item != null) {
			((PublishRoot) result.getData()).add(item);
			item = null;
			return true;
		}
		return super.parseEndTag(name, result, parser);
	}

	@Override
	protected DataResponse createResult(XmlPullParser parser) {
		final CodedResult ret = new CodedResult();
		ret.setData(new PublishRoot());
		return ret;
	}
}
