/*
 * Binds one CPublishInfo to a list row of RLFW_JSZJ entries: picture, display name, level with
 * profession list, project list and distance from the current location. The row bar and the phone
 * view are tied to named actions through NamedClickBinder instances that report to this holder and
 * get the same info on each bind. Both bind and handleInfo lead into bindInfo.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class JszjItemHolder
  extends PublishTextViewBase
{
  private final ImageView picView;
  private final TextView nameView;
  private final TextView levelProfView;
  private final TextView distanceView;
  private final NamedClickBinder showAction;
  private final TextView projectView;
  private final NamedClickBinder phoneAction;
  
  public JszjItemHolder(View rootView)
  {
    super(rootView);
    
    picView = ((ImageView)rootView.findViewById(R.id.publish_item_pic));
    nameView = ((TextView)rootView.findViewById(R.id.publish_item_name));
    levelProfView = ((TextView)rootView.findViewById(R.id.publish_item_level_professionlist));
    distanceView = ((TextView)rootView.findViewById(R.id.publish_item_distance));
    // Clicks on item_bar go through a binder carrying the SHOW action name, with this holder as
    // listener.
    showAction = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, rootView);
    if (showAction != null) {
      showAction.setListener(this);
    }
    projectView = ((TextView)rootView.findViewById(R.id.publish_item_projectlist));
    phoneAction = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, rootView);
    if (phoneAction != null) {
      phoneAction.setListener(this);
    }
  }
  
  public static final JszjItemHolder create(LayoutInflater inflater)
  {
    View itemView = inflater.inflate(R.layout.publish_list_item_services_jszj, null);
    JszjItemHolder holder = new JszjItemHolder(itemView);
    
    return holder;
  }
  
  public void setDistance(float distance)
  {
    // The text comes from formatDistance, using this row's context.
    String text = PublishTextFormatter.formatDistance(getContext(), distance);
    setText(distanceView, text);
  }
  
  public void updateDistance(float x, float y)
  {
    LocationManager manager = AppManagers.getLocationManager();
    // Without a location manager, the distance view keeps its previous text.
    if (manager != null) {
      setDistance(manager.distanceFromBaidu(x, y));
    }
  }
  
  public final void setPic(String content)
  {
    loadRemoteImage(picView, content);
  }
  
  public void setLevelProfession(String level, String profession)
  {
    // The profession list is joined by joinPipe first, then combined with the level by
    // joinCommaAll into one line.
    String prof = PublishTextFormatter.joinPipe(profession);
    String text = PublishTextFormatter.joinCommaAll(level, prof);
    setText(levelProfView, text);
  }
  
  @Override
  public boolean accepts(CPublishParam param)
  {
    if (param != null)
    {
      int categoryId = param.getCategoryId();
      // A null param is accepted; otherwise only a category id of -1 or the value of
      // RLFW_JSZJ.getX() is accepted.
      boolean matches = -1 == categoryId;
      if (!matches) {
        matches = PublishKind.RLFW_JSZJ.getX() == categoryId;
      }
      return matches;
    }
    
    return true;
  }
  
  @Override
  public boolean handleInfo(PublishPart part)
  {
    // The cast raises ClassCastException for any part that is not a CPublishInfo.
    return bindInfo((CPublishInfo)part);
  }
  
  public void setName(String old)
  {
    String name = PublishTextFormatter.formatName(getContext(), old);
    setText(nameView, name);
  }
  
  @Override
  public boolean bind(ElementData element)
  {
    return bindInfo((CPublishInfo)element);
  }
  
  public boolean bindInfo(CPublishInfo info)
  {
    // With a null info, every setter gets null and the distance is computed for coordinates 0,0
    // rather than cleared; the method returns true in every case.
    setPic(info != null ? info.getPicUrl() : null);
    setName(info != null ? info.getDisplayName() : null);
    setLevelProfession(info != null ? info.getLevel() : null, info != null ? info.getProfList() : null);
    setProject(info != null ? info.getProjList() : null);
    updateDistance(info != null ? info.getRegLat() : 0.0F, info != null ? info.getRegLng() : 0.0F);
    
    showAction.bind(info);
    phoneAction.bind(info);
    
    return true;
  }
  
  public void setProject(String project)
  {
    setText(projectView, project);
  }
}
