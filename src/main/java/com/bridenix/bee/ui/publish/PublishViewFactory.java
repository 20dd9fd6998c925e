/*
 * Picks the concrete editor, list item, browser, panel or detail class for a publish entry from
 * its category id, which is -1 when the parameter is null. Each method tests PublishKind values in
 * a fixed chain, and the first match builds the object. The RLFW_SGD category is split further by
 * a PublishSubKind code. createView, inflateView, createBrowser and createSection return null when
 * no branch returns an object. createActionBar and createInfoPanel always build one: EXTERN_NEEDS
 * gets its own class and every other id gets a shared one. Several classes share a simple name
 * across packages, so those are written fully qualified.
 */
package com.bridenix.bee.ui.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.ui.publish.brower.BrowerPagerBase;
import com.bridenix.bee.ui.publish.editor.AbstractPublishEditor;
import com.bridenix.bee.ui.publish.needs.NeedsEditForm;
import com.bridenix.bee.ui.publish.needs.NeedsFavorites;
import com.bridenix.bee.ui.publish.needs.NeedsListItemHolder;
import com.bridenix.bee.ui.publish.needs.NeedsPowerHolder;
import com.bridenix.bee.ui.publish.needs.PublishNeedsHolder;
import com.bridenix.bee.ui.publish.query.FavoritePublishPage;
import com.bridenix.bee.ui.publish.query.PowerTogglePage;
import com.bridenix.bee.ui.publish.filter.ServiceItemHolder;
import com.bridenix.bee.ui.publish.filter.ServicesBrowser;
import com.bridenix.bee.ui.publish.filter.ServicesEditForm;
import com.bridenix.bee.ui.publish.services.ServicesJlryHolder;
import com.bridenix.bee.ui.publish.services.ServicesListPage;
import com.bridenix.bee.ui.publish.profession.BrowseJszjHolder;
import com.bridenix.bee.ui.publish.profession.EditJszjHolder;
import com.bridenix.bee.ui.publish.profession.JszjItemHolder;
import com.bridenix.bee.ui.publish.profession.ProfessionItemHolder;
import com.bridenix.bee.ui.publish.enterprise.EnterpriseEditHolder;
import com.bridenix.bee.ui.publish.enterprise.PropertiesItemViewHolder;
import com.bridenix.bee.ui.publish.enterprise.ServiceBrowserPage;
import com.bridenix.bee.ui.publish.enterprise.ServicesItemViewHolder;
import com.bridenix.bee.ui.publish.services.edit.ServicesBrowsePage;
import com.bridenix.bee.ui.publish.services.edit.ServicesListItemHolder;
import com.bridenix.bee.ui.publish.services.edit.ServicesPropertiesPage;
import com.bridenix.bee.ui.publish.services2.PublishEditPanel;
import com.bridenix.bee.ui.publish.services2.ServicesBrowserPanel;
import com.bridenix.bee.ui.publish.services2.ServicesPropertiesHolder;
import com.bridenix.bee.ui.publish.services3.BrowseServicesHolder;
import com.bridenix.bee.ui.publish.services3.EditServicesView;
import com.bridenix.bee.ui.publish.services3.SgryItemHolder;
import com.bridenix.bee.ui.publish.sjs.PublishSjsHolder;
import com.bridenix.bee.ui.publish.sjs.SjsEditPage;
import com.bridenix.bee.ui.publish.sjs.SjsItemHolder;
import com.bridenix.bee.ui.publish.sjs.SjsListPage;
import com.bridenix.bee.ui.publish.edit.sxs.PublishSxsBrowser;
import com.bridenix.bee.ui.publish.edit.sxs.PublishSxsEditor;
import com.bridenix.bee.ui.publish.edit.sxs.PublishSxsItemHolder;
import com.bridenix.bee.ui.publish.edit.sxs.SxsPublishHolder;
import com.bridenix.bee.ui.publish.edit.yjs.BrowserListHolder;
import com.bridenix.bee.ui.publish.edit.yjs.EditServicesHolder;
import com.bridenix.bee.ui.publish.edit.yjs.YjsItemViewHolder;
import com.bridenix.bee.ui.publish.edit.yjs.YjsPropertiesViewHolder;
import com.bridenix.bee.ui.publish.service.property.ZcsBrowserPanel;
import com.bridenix.bee.ui.publish.service.property.ZcsEditPanel;
import com.bridenix.bee.ui.publish.service.property.ZcsItemViewHolder;
import com.bridenix.bee.ui.publish.service.edit.ServiceBrowseList;
import com.bridenix.bee.ui.publish.service.edit.ServiceDetailHolder;
import com.bridenix.bee.ui.publish.service.edit.ServiceEditHolder;
import com.bridenix.bee.ui.publish.service.edit.ServiceListItemHolder;
import com.bridenix.bee.ui.publish.user.UserPublishToggleHelper;

/**
 * Holds only static factory methods and keeps no state.
 */
public class PublishViewFactory {
	
	/**
	 * Builds the editor for the entry's category from a Context; CZSB_SBCZ and CZSB_CLCZ both get
	 * ServicesEditForm.
	 */
	public static final AbstractPublishEditor createView(Context context, CPublishParam param) {
		// A null parameter yields -1, which is then compared like any other id.
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.EXTERN_NEEDS.getX() == cc) {
			return NeedsEditForm.create(context);
		} else if(PublishKind.RLFW_SJS.getX() == cc) {
			return SjsEditPage.create(context);
		} else if(PublishKind.RLFW_SGRY.getX() == cc) {
		    return EditServicesView.create(context);
		} else if(PublishKind.RLFW_JLRY.getX() == cc) {
		    // Fully qualified because the services.edit package also has a ServicesEditPage, used
		    // in the RLFW_SGD branch below.
		    return com.bridenix.bee.ui.publish.services.ServicesEditPage.create(context);
		} else if(PublishKind.RLFW_ZCS.getX() == cc) {
		    return ZcsEditPanel.inflate(context);
		} else if(PublishKind.RLFW_ZXG.getX() == cc) {
		    return ServiceEditHolder.create(context);
		} else if(PublishKind.RLFW_JSZJ.getX() == cc) {
		    return EditJszjHolder.create(context);
		} else if(PublishKind.RLFW_SXS.getX() == cc) {
		    return PublishSxsEditor.create(context);
		} else if(PublishKind.RLFW_SGD.getX() == cc) {
		    // The type id decides the sub-kind, and a type id of -1 is replaced by the first role
		    // id. For example, type id -1 with a first role id equal to RLFW_SGD_JXG's code gives
		    // PublishEditPanel, while any other value gives the services.edit ServicesEditPage.
		    int type = (param != null) ? param.getTypeId() : -1;
		    type = (-1 != type) ? type : param.getFirstRoleId();
		    if(PublishSubKind.RLFW_SGD_JXG.getCode() == type) {
		        return PublishEditPanel.create(context);
		    } else {
    		    return com.bridenix.bee.ui.publish.services.edit.ServicesEditPage.create(context);
		    }
		} else if(PublishKind.CZSB_SBCZ.getX() == cc) {
			return ServicesEditForm.create(context);
		} else if(PublishKind.CZSB_CLCZ.getX() == cc) {
			return ServicesEditForm.create(context);
		} else if(PublishKind.QYFW_QYZZ.getX() == cc) {
		    return EnterpriseEditHolder.create(context);
		} else if(PublishKind.RLFW_YJS.getX() == cc) {
		    return EditServicesHolder.create(context);
		}
		return null;
	}
	
	/**
	 * Uses the same category chain as createView but inflates list item holders through the given
	 * LayoutInflater; each is a PublishTextViewBase, so a null text hides its view.
	 */
	public static final PublishTextViewBase inflateView(LayoutInflater inflater, CPublishParam param) {
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.EXTERN_NEEDS.getX() == cc) {
			return NeedsListItemHolder.create(inflater);
		} else if(PublishKind.RLFW_SJS.getX() == cc) {
			return SjsItemHolder.create(inflater);
		} else if(PublishKind.RLFW_SGRY.getX() == cc) {
            // Three packages supply a ServicesItemHolder, so each use here names its package.
            return com.bridenix.bee.ui.publish.services3.ServicesItemHolder.create(inflater);
		} else if(PublishKind.RLFW_JLRY.getX() == cc) {
	        return com.bridenix.bee.ui.publish.services.ServicesItemHolder.create(inflater);
		} else if(PublishKind.RLFW_ZCS.getX() == cc) {
		    return ZcsItemViewHolder.inflate(inflater);
		} else if(PublishKind.RLFW_ZXG.getX() == cc) {
		    return ServiceListItemHolder.create(inflater);
		} else if(PublishKind.RLFW_JSZJ.getX() == cc) {
		    return JszjItemHolder.create(inflater);
		} else if(PublishKind.RLFW_SXS.getX() == cc) {
		    return PublishSxsItemHolder.inflate(inflater);
		} else if(PublishKind.RLFW_SGD.getX() == cc) {
		    // Uses the same type-id fallback as createView: the JXG code selects the services2
		    // item holder, and anything else gives ServicesListItemHolder.
		    int type = (param != null) ? param.getTypeId() : -1;
		    type = (-1 != type) ? type : param.getFirstRoleId();
            if(PublishSubKind.RLFW_SGD_JXG.getCode() == type) {
                return com.bridenix.bee.ui.publish.services2.ServicesItemHolder.create(inflater);
            } else {
    	        return ServicesListItemHolder.create(inflater);
            }
		} else if(PublishKind.CZSB_CLCZ.getX() == cc) {
			return ServiceItemHolder.inflate(inflater);
		} else if(PublishKind.CZSB_SBCZ.getX() == cc) {
			return ServiceItemHolder.inflate(inflater);
		} else if(PublishKind.QYFW_QYZZ.getX() == cc) {
		    return ServicesItemViewHolder.create(inflater);
		} else if(PublishKind.QYFW_PXJG.getX() == cc) {
		    
		} else if(PublishKind.QYFW_SYSJC.getX() == cc) {
		    
		} else if(PublishKind.QYFW_CBS.getX() == cc) {
		    
		} else if(PublishKind.RLFW_YJS.getX() == cc) {
	        return YjsItemViewHolder.inflate(inflater);
		}
		return null;
	}
	
	/**
	 * Never returns null. EXTERN_NEEDS gets NeedsFavorites, and any other id, including -1 from a
	 * null parameter, gets FavoritePublishPage. PublishPage.createActionPart calls this and
	 * registers itself as the bar's listener.
	 */
	public static final PublishActionBar createActionBar(View container, CPublishParam param) {
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.EXTERN_NEEDS.getX() == cc) {
			return new NeedsFavorites(container);
		} else {
			return new FavoritePublishPage(container);
		}
	}
	
	/**
	 * Builds the browsing list for a category; EXTERN_NEEDS is not tested in this chain.
	 */
	public static final BrowerPagerBase createBrowser(Context context, CPublishParam param) {
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.RLFW_SJS.getX() == cc) {
			return SjsListPage.create(context);
		} else if(PublishKind.RLFW_SGRY.getX() == cc) {
            return BrowseServicesHolder.create(context);
		} else if(PublishKind.RLFW_JLRY.getX() == cc) {
	        return ServicesListPage.create(context);
		} else if(PublishKind.RLFW_ZCS.getX() == cc) {
		    return ZcsBrowserPanel.inflate(context);
		} else if(PublishKind.RLFW_ZXG.getX() == cc) {
		    return ServiceBrowseList.create(context); 
		} else if(PublishKind.RLFW_JSZJ.getX() == cc) {
		    return BrowseJszjHolder.create(context);
		} else if(PublishKind.RLFW_SXS.getX() == cc) {
		    return PublishSxsBrowser.create(context);
		} else if(PublishKind.RLFW_SGD.getX() == cc) {
            // Uses the same fallback: a -1 type id is replaced by the first role id before the JXG
            // comparison picks ServicesBrowserPanel or ServicesBrowsePage.
            int type = (param != null) ? param.getTypeId() : -1;
            type = (-1 != type) ? type : param.getFirstRoleId();
            if(PublishSubKind.RLFW_SGD_JXG.getCode() == type) {
                return ServicesBrowserPanel.create(context);
            } else {
    	        return ServicesBrowsePage.create(context);
            }
		} else if(PublishKind.CZSB_SBCZ.getX() == cc) {
			return ServicesBrowser.create(context);
		} else if(PublishKind.CZSB_CLCZ.getX() == cc) {
			return ServicesBrowser.create(context);
		} else if(PublishKind.QYFW_QYZZ.getX() == cc) {
		    return ServiceBrowserPage.create(context);
		} else if(PublishKind.RLFW_YJS.getX() == cc) {
		    return BrowserListHolder.create(context);
		}
		return null;
	}
	
	/**
	 * Like createActionBar, always returns a new panel: NeedsPowerHolder for EXTERN_NEEDS and
	 * PowerTogglePage otherwise.
	 */
	public static final UserPublishToggleHelper createInfoPanel(View container, CPublishParam param) {
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.EXTERN_NEEDS.getX() == cc) {
			return new NeedsPowerHolder(container);
		} else {
			return new PowerTogglePage(container);
		}
	}

	/**
	 * Builds the detail card that PublishPage places in its scroll view, chosen by category and,
	 * for RLFW_SGD, also by type and role.
	 */
	public static final PublishCardBase createSection(Context context, CPublishParam param) {
		int cc = (param != null) ? param.getCategoryId() : -1;
		if(PublishKind.EXTERN_NEEDS.getX() == cc) {
			return PublishNeedsHolder.create(context);
		} else if(PublishKind.RLFW_SJS.getX() == cc) {
			return PublishSjsHolder.inflate3(context);
		} else if(PublishKind.RLFW_SGRY.getX() == cc) {
			return SgryItemHolder.create(context);
		} else if(PublishKind.RLFW_JLRY.getX() == cc) {
	        return ServicesJlryHolder.create(context);
		} else if(PublishKind.RLFW_ZCS.getX() == cc) {
	        return com.bridenix.bee.ui.publish.service.property.ServicePropertyHolder.create(context);
		} else if(PublishKind.RLFW_ZXG.getX() == cc) {
		    return ServiceDetailHolder.create(context);
		} else if(PublishKind.RLFW_JSZJ.getX() == cc) {
		    return  ProfessionItemHolder.create(context);
		} else if(PublishKind.RLFW_SXS.getX() == cc) {
		    return SxsPublishHolder.create(context);
		} else if(PublishKind.RLFW_SGD.getX() == cc) {
		    // Unlike the other methods, a -1 type id is not replaced by the first role id here;
		    // any type other than the JXG code falls through to the role-name comparison below.
		    int type = (param != null) ? param.getTypeId() : -1;
		    if(PublishSubKind.RLFW_SGD_JXG.getCode() == type) {
		        return ServicesPropertiesHolder.create(context);
		    } else {
		        String role = null;
		        // The element catalog is asked for the name registered for the JXG code under this
		        // category; without a catalog the name stays null.
		        ElementCatalog cm = AppManagers.getElementCatalog();
		        if(null != cm) {
		            int rootId = cc;
		            role = cm.findTypeName(rootId, PublishSubKind.RLFW_SGD_JXG.getCode(), null);
		        }
		        String name = (param != null) ? param.getRoleList() : null;
		        // If getRoleList returns exactly the catalog's JXG name, the JXG holder is used
		        // even though the type id differs. A null list, a missing catalog or any other
		        // text gives ServicesPropertiesPage.
		        if((null != name) && name.equals(role)) {
		            return ServicesPropertiesHolder.create(context);
		        } else {
		            return ServicesPropertiesPage.create(context);
		        }
		    }
		} else if(PublishKind.CZSB_SBCZ.getX() == cc) {
	        // Fully qualified to tell this filter-package ServicePropertyHolder apart from the
	        // service.property one used for RLFW_ZCS.
	        return com.bridenix.bee.ui.publish.filter.ServicePropertyHolder.inflate2(context);
		} else if(PublishKind.CZSB_CLCZ.getX() == cc) {
	        return com.bridenix.bee.ui.publish.filter.ServicePropertyHolder.inflate2(context);
		} else if(PublishKind.QYFW_QYZZ.getX() == cc) {
		    return PropertiesItemViewHolder.create(context);
		} else if(PublishKind.QYFW_PXJG.getX() == cc) {
		    
		} else if(PublishKind.QYFW_SYSJC.getX() == cc) {
		    
		} else if(PublishKind.QYFW_CBS.getX() == cc) {
		    
		} else if(PublishKind.RLFW_YJS.getX() == cc) {
		    return YjsPropertiesViewHolder.inflate(context);
		}
		return null;
	}
	
}
