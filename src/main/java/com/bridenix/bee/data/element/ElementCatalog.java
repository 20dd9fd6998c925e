/*
 * Keeps one in-memory copy of each lookup list the app uses (home categories, needs and services
 * types, education, certificates, brands, company kinds, levels, projects, professions, price
 * units, role list). Each list can be filled from a bundled asset file through a load method, or
 * from a WebRequestTask whose result comes back through onFinish. dispatchResult then sends that
 * result to the matching store method by task name. Every store method replaces its field only
 * with a non-null, non-empty group, so a failed or empty result keeps the previous list. Lookup
 * methods return what is held now and start a network request when the wanted item is absent.
 */
package com.bridenix.bee.data.element;

import android.content.Context;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataParser;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.BrandHandler;
import com.bridenix.bee.data.webxml.handler.CategoryHandler;
import com.bridenix.bee.data.webxml.handler.CertificateHandler;
import com.bridenix.bee.data.webxml.handler.CompanyHandler;
import com.bridenix.bee.data.webxml.handler.EducationHandler;
import com.bridenix.bee.data.webxml.handler.LevelListParser;
import com.bridenix.bee.data.webxml.handler.MainViewHandler;
import com.bridenix.bee.data.webxml.handler.OpCertificateListParser;
import com.bridenix.bee.data.webxml.handler.PriceUnitListParser;
import com.bridenix.bee.data.webxml.handler.ProfessionListParser;
import com.bridenix.bee.data.webxml.handler.ProjectListParser;
import com.bridenix.bee.data.webxml.handler.TypeInfoListParser;

import java.io.IOException;
import java.io.InputStream;

public class ElementCatalog extends AbstractDataSource
{
	public ElementCatalog(Context context)
	{
		super(context);
	}

	@Override
	public DataRequest getRequest()
	{
		// The catalog acts as its own request, so getTaskName below is the name reported for it.
		return this;
	}

	@Override
	public String getTaskName()
	{
		// This manager name matches no branch in dispatchResult, so a request reported under it
		// stores nothing.
		return "com.bridenix.bee.task.ui.MANAGER";
	}


	/*------------ Home ------------*/
	private ElementGroup2 homeGroup = null;

	/**
	 * <ul>
	 * 	<li>page loading: add data from cached xml file; add a new load futex task</li>
	 * 	<li>page refreshing: cached xml file expired at least; add a new load futex task
	 * </ul>
	 * 
	 * @param listener
	 * @return
	 */
	public ElementGroup2 getHomeGroup(DataListener listener)
	{
		// An empty group counts as missing, so the bundled asset is read again and a fresh request
		// is started.
		if(homeGroup == null || homeGroup.isEmpty())
		{
			// Reads and parses the bundled home XML synchronously on the calling thread, so
			// homeGroup may already be filled when this method returns.
			loadHome(super.getContext());
			
			// Starts the network fetch. Its result replaces homeGroup later through onFinish and
			// storeHome, not within this call.
			requestHome(false, listener);
		}
		// This can still be null if the asset was missing or parsed to an empty group; callers
		// then have to wait for the listener.
		return homeGroup;
	}

	/**
	 * Get category by uniquie identity
	 * 
	 * @param id the category ID
	 * @param listener
	 * @return
	 */
	public final Category findCategory(int id, DataListener listener)
	{
		// Goes through getHomeGroup, so a lookup against an empty catalog also triggers the asset
		// load and a home request.
		ElementGroup2 group = getHomeGroup(listener);
		// Returns null both while home data is unavailable and when no category has this id.
		return group != null ? group.getCategory(id) : null;
	}

	/**
	 * Get name IndexedPageElement found by id.
	 * 
	 * @param categoryId
	 * @param typeId
	 * @param listener
	 * @return
	 */
	public final String findTypeName(int categoryId, int typeId, DataListener listener)
	{
		String name = null;
		// Each step of the chain returns null on a miss. For example, category 3 exists but has no
		// type 12, so the name stays null.
		ElementGroup2 group = getHomeGroup(listener);
		if(group != null)
		{
			Category category = group.getCategory(categoryId);
			if(category != null)
			{
				ElementType type = category.getType(typeId);
				if(type != null)
				{
					name = type.getName();
				}
			}
		}
		return name;
	}

	/**
	 * Get title of IndexedPageElement found by id.
	 * 
	 * @param categoryId
	 * @param listener
	 * @return
	 */
	public final String findTypeTitle(int categoryId, DataListener listener)
	{
		String title = null;
		// The title is the category's own name, looked up through findCategory with the same
		// loading side effects.
		Category category = findCategory(categoryId, listener);
		if(category != null)
		{
			title = category.getName();
		}
		return title;
	}

	/**
	 * Passes XmlFiles.getHomeXmlName, an asset name, whereas requestHome passes getHomeXmlPath,
	 * the path handed to the web task.
	 */
	protected void loadHome(Context context)
	{
		// file content can be null
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getHomeXmlName(context), new MainViewHandler());
		// A null result from readAssetData is passed on as is; storeHome ignores it.
		storeHome(result);
	}

	protected void storeHome(CodedResult result)
	{
		ElementGroup2 group = null;
		if(result != null)
		{
			group = (ElementGroup2) result.getData();
		}
		
		// Keeps an older non-empty group when the new data is null or empty, so a bad reload never
		// clears the home list.
		if(group != null && !group.isEmpty())
		{
			this.homeGroup = group;
		}
	}

	public void requestHome(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		// This path goes to the task as its third argument, next to the home page URL.
		String fileName = XmlFiles.getHomeXmlPath(ctx);
		// The name given here must equal the HOME string tested in dispatchResult, or the fetched
		// data is never stored.
		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.HOME");
		if(task != null)
		{
			// The task is submitted before its parser and listener are set and before execute
			// starts it.
			submit(task);

			task.setParser(new MainViewHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.homepageUrl(), null, fileName });
		}
	}

	/*------------ Needs Publish ------------*/
	private ElementGroup2 needsTypeGroup = null;
	/**
	 * Set only by storeNeedsTypeExist, which dispatchResult calls for the TYPE_EXIST task name.
	 */
	private ElementGroup2 needsTypeExistGroup = null;

	/**
	 * Returns null on a miss and starts a level request. This happens whether levelGroup is
	 * unloaded or merely lacks this id, and the caller hears back through the listener.
	 */
	public TypeGroup findLevelTypeGroup(int levelId, DataListener listener)
	{
		TypeGroup g = null;
		if(levelGroup != null)
		{
			g = levelGroup.getTypeGroup(levelId);
		}
		if(g == null)
		{
			requestLevel(false, listener);
		}
		return g;
	}
	
	/**
	 * Behaves like findLevelTypeGroup but works on projectGroup and requestProject.
	 */
	public TypeGroup findProjectTypeGroup(int projectId, DataListener listener)
	{
		TypeGroup g = null;
		if(projectGroup != null)
		{
			g = projectGroup.getTypeGroup(projectId);
		}
		if(g == null)
		{
			requestProject(false, listener);
		}
		return g;
	}
	public TypeGroup findProfessionTypeGroup(int categoryId,int typeGroupId, DataListener listener)
	{
		TypeGroup g = null;
		// Unlike the level and project lookups, this one requests only when professionGroup is
		// null. An unknown category or group id in a loaded group just returns null.
		if(professionGroup == null)
		{
			requestProfession(false, listener);
		}
		else
		{
			Category category = professionGroup.getCategory(categoryId);
			if(category != null)
			{
				// The profession data is two-level: a category first, then a type group inside it.
				g = category.findGroup(typeGroupId);
			}
		}
		return g;
	}
	public TypeGroup findRoleTypeGroup(int roleId, DataListener listener)
	{
		TypeGroup g = null;
		// roleListGroup has no asset load in loadAll, so it stays null until a ROLELIST network
		// result is stored.
		if(roleListGroup == null)
		{
			requestRoleList(false, listener);
		}
		else
		{
		 g = roleListGroup.getTypeGroup(roleId);
		}
		return g;
	}
	
	protected void loadNeedsType(Context context)
	{
		// Uses the same CategoryHandler as the services type list. Only the asset name and the
		// store target differ.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getNeedTypeXmlName(context), new CategoryHandler());
		storeNeedsType(result);
	}

	protected void storeNeedsType(CodedResult result)
	{
		ElementGroup2 group = null;
		if(result != null)
		{
			group = (ElementGroup2) result.getData();
		}
		if(group != null && !group.isEmpty())
		{
			// Resets every ElementSelectable child before the group is published, so a freshly
			// stored list starts with no carried-over selection.
			group.refreshItems();
			this.needsTypeGroup = group;
		}
	}

	protected void storeNeedsTypeExist(CodedResult result)
	{
		ElementGroup2 group = null;
		if(result != null)
		{
			group = (ElementGroup2) result.getData();
		}
		
		if(group != null && !group.isEmpty())
		{
			group.refreshItems();
			this.needsTypeExistGroup = group;
		}
	}

	public void requestNeedsType(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getNeedTypeXmlPath(ctx);
		// When forceRefresh is set, the same path later given to the task is first passed to
		// XmlFiles.invalidCache.
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.needs.TYPE");
		if(task != null)
		{
			submit(task);

			task.setParser(new CategoryHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.demandHallViewUrl(), null, fileName });
		}
	}

	public ElementGroup2 getNeedsTypeGroup()
	{
		return needsTypeGroup;
	}

	/*------------ Services Publish ------------*/
	/** 1: 所有需求类型（需求大厅）*/
	private ElementGroup2 servicesTypeGroup = null;
	/** 2: 服务*/
	private ElementGroup2 roleListGroup = null;
	/** 3: 学历要求*/
	private ElementGroup2 educationGroup = null;
	/** 4: 操作证*/
	private ElementGroup2 certOpGroup = null;
	/** 5: 证书*/
	private ElementGroup2 certListGroup = null;
	/** 6: 品牌*/
	private ElementGroup2 brandGroup = null;
	/** 7: 性质*/
	private ElementGroup2 companyGroup = null;
	/** 8: 级别*/
	private ElementGroup2 levelGroup = null;
	/** 9: 项目经验*/
	private ElementGroup2 projectGroup = null;
	/** 10: 工种CATEGORY*/
	private ElementGroup2 professionGroup = null;
	/** 11: 薪酬单位PriceUnit*/
	private ElementGroup2 priceUnitGroup = null;

	
	/**
	 * Returns the field as is, without loading; it is null until loadServicesType or a services
	 * TYPE result has stored a non-empty group.
	 */
	public ElementGroup2 getServicesTypeGroup()
	{
		return servicesTypeGroup;
	}

	public TypeGroup getEducationType(DataListener listener)
	{
		TypeGroup g = null;
		if(educationGroup != null)
		{
			// Only the first child is used, and it is cast to TypeGroup. The education list is
			// thus expected as a single type group under the root.
			g = (TypeGroup) educationGroup.getChild(0);
		}
		if(g == null)
		{
			// Also requests when educationGroup exists but has no first child, which getChild(0)
			// reports as null.
			requestEducation(false, listener);
		}
		return g;
	}

	/**
	 * Works the same way as getEducationType, using certOpGroup and requestCertOp.
	 */
	public TypeGroup getCertOpType(DataListener listener)
	{
		TypeGroup g = null;
		if(certOpGroup != null)
		{
			g = (TypeGroup) certOpGroup.getChild(0);
		}
		if(g == null)
		{
			requestCertOp(false, listener);
		}
		return g;
	}

	/**
	 * Same first-child pattern for the certificate list.
	 */
	public TypeGroup getCertListType(DataListener listener)
	{
		TypeGroup g = null;
		if(certListGroup != null)
		{
			g = (TypeGroup) certListGroup.getChild(0);
		}
		if(g == null)
		{
			requestCertList(false, listener);
		}
		return g;
	}

	/**
	 * Same first-child pattern for brands.
	 */
	public TypeGroup getBrandType(DataListener listener)
	{
		TypeGroup g = null;
		if(brandGroup != null)
		{
			g = (TypeGroup) brandGroup.getChild(0);
		}
		if(g == null)
		{
			requestBrand(false, listener);
		}
		return g;
	}

	/**
	 * Same first-child pattern for company kinds.
	 */
	public TypeGroup getCompanyType(DataListener listener)
	{
		TypeGroup g = null;
		if(companyGroup != null)
		{
			g = (TypeGroup) companyGroup.getChild(0);
		}
		if(g == null)
		{
			requestCompany(false, listener);
		}
		return g;
	}

	
	/**
	 * Load all groups from the bundled assets xml files.
	 */
	public void loadAll()
	{
		// Loads eleven groups synchronously from assets in sequence, so it blocks the caller for
		// all eleven parses. The role list is not among them.
		final Context ctx = super.getContext();
		loadHome(ctx);
		loadNeedsType(ctx);
		
		loadServicesType(ctx);
		loadEducation(ctx);
		loadCertOp(ctx);
		loadCertList(ctx);
		loadBrand(ctx);
		loadCompany(ctx);
		loadLevel(ctx);
		loadProject(ctx);
		loadProfession(ctx);
		loadPriceUnit(ctx);
	}
	
	public void refreshAll()
	{
		// Starts one request per list with no listener and no cache invalidation. Results only
		// land through onFinish and dispatchResult.
		requestHome(false, null);
		requestNeedsType(false, null);
		
		requestServicesType(false, null);
		requestEducation(false, null);
		requestCertOp(false, null);
		requestCertList(false, null);
		requestBrand(false, null);
		requestCompany(false, null);
		requestLevel(false, null);
		requestProject(false, null);
		requestProfession(false, null);
		requestPriceUnit(false, null);
	}
	
	/**
	 * The services type asset comes from XmlFiles.getPbTypeXmlName, and the network copy from
	 * getPbTypeXmlPath with publishViewUrl.
	 */
	protected void loadServicesType(Context context)
	{
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getPbTypeXmlName(context), new CategoryHandler());
		storeServicesType(result);
	}

	protected void storeServicesType(CodedResult result)
	{
		ElementGroup2 group = null;
		if(result != null)
		{
			group = (ElementGroup2) result.getData();
		}
		
		if(group != null && !group.isEmpty())
		{
			group.refreshItems();
			this.servicesTypeGroup = group;
		}
	}

	public void requestServicesType(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getPbTypeXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.TYPE");
		if(task != null)
		{
			submit(task);

			task.setParser(new CategoryHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.publishViewUrl(), null, fileName });
		}
	}

	/**** 学历要求 ****/
	protected void loadEducation(Context context)
	{
		// EducationHandler parses both the asset here and the network response in
		// requestEducation, so both sources must share one XML shape.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getEduXmlName(context), new EducationHandler());
		storeEducation(result);
	}

	protected void storeEducation(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			// Unlike the two type lists, education items are stored without refreshItems, so
			// selection state on them is not reset.
			this.educationGroup = g;
		}
	}

	public void requestEducation(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getEduXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.EDUCATION");
		if(task != null)
		{
			submit(task);

			task.setParser(new EducationHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.educationUrl(), null, fileName });
		}
	}
	
	/**** 操作证 ****/
	protected void loadCertOp(Context context)
	{
		// The operator certificate list is parsed with OpCertificateListParser from both sources.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getOpCertXmlName(context), new OpCertificateListParser());
		storeCertOp(result);
	}

	protected void storeCertOp(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.certOpGroup = g;
		}
	}

	public void requestCertOp(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getOpCertXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.CERT_OP");
		if(task != null)
		{
			submit(task);

			task.setParser(new OpCertificateListParser());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.opCertificateUrl(), null, fileName });
		}
	}

	/**** 证书 ****/
	protected void loadCertList(Context context)
	{
		// Certificate list from assets, parsed by CertificateHandler to match requestCertList.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getCertXmlName(context), new CertificateHandler());
		storeCertList(result);
	}
	
	/**
	 * Project list from assets. Its store method, storeProject, sits further down with
	 * requestProject.
	 */
	protected void loadProject(Context context)
	{
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getProjectXmlName(context), new ProjectListParser());
		storeProject(result);
	}
	
	protected void storeCertList(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.certListGroup = g;
		}
	}

	public void requestCertList(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getCertXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.CERT_LIST");
		if(task != null)
		{
			submit(task);

			task.setParser(new CertificateHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.certificateUrl(), null, fileName });
		}
	}

	/**** Loading Brand ****/
	protected void loadBrand(Context context)
	{
		// Brand list from assets, parsed by BrandHandler.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getBrandXmlName(context), new BrandHandler());
		storeBrand(result);
	}
	
	/**
	 * The role list is fetched with TypeInfoListParser from the default type list URL. The result
	 * is kept in roleListGroup through storeRoleList.
	 */
	public void requestRoleList(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getRoleXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.ROLELIST");
		if(task != null)
		{
			submit(task);

			task.setParser(new TypeInfoListParser());
			task.addListener(listener);
			task.execute(new String[] {  ApiUrls.defaultTypeListUrl(), null, fileName });
		}
	}
	
	/**
	 * Price units go to priceUnitGroup via storePriceUnit. No lookup method in this class reads
	 * that field.
	 */
	public void requestPriceUnit(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getPriceUnitXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.PRICE_UNIT");
		if(task != null)
		{
			submit(task);

			task.setParser(new PriceUnitListParser());
			task.addListener(listener);
			task.execute(new String[] {  ApiUrls.defaultPriceUnitUrl(), null, fileName });
		}
	}
	/**
	 * The profession request uses ProfessionListParser, the same parser loadProfession uses on the
	 * asset.
	 */
	public void requestProfession(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getProfessionXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.PROFESSION");
		if(task != null)
		{
			submit(task);

			task.setParser(new ProfessionListParser());
			task.addListener(listener);
			task.execute(new String[] {  ApiUrls.defaultProfessionUrl(), null, fileName });
		}
	}
	protected void storeBrand(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.brandGroup = g;
		}
	}

	public void requestBrand(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getBrandXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.BRAND");
		if(task != null)
		{
			submit(task);

			task.setParser(new BrandHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.brandUrl(), null, fileName });
		}
	}

	/**** 性质 ****/
	protected void loadCompany(Context context)
	{
		// Company kinds from assets, parsed by CompanyHandler.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getCompanyXmlName(context), new CompanyHandler());
		storeCompany(result);
	}

	protected void storeCompany(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.companyGroup = g;
		}
	}

	public void requestCompany(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getCompanyXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.COMPANY");
		if(task != null)
		{
			submit(task);

			task.setParser(new CompanyHandler());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.companyUrl(), null, fileName });
		}
	}
	
	/**** 级别 ****/
	protected void loadLevel(Context context)
	{
		// Level list from assets. findLevelTypeGroup reads the result by level id.
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getLevelXmlName(context), new LevelListParser());
		storeLevel(result);
	}

	protected void storeLevel(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.levelGroup = g;
		}
	}

	public void requestLevel(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getLevelXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.LEVEL");
		if(task != null)
		{
			submit(task);

			task.setParser(new LevelListParser());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.defaultLevelUrl(), null, fileName });
		}
	}
	/**
	 * The PROJECT task name here must equal the string dispatchResult compares against.
	 */
	public void requestProject(boolean forceRefresh, DataListener listener)
	{
		final Context ctx = super.getContext();
		String fileName = XmlFiles.getProjectXmlPath(ctx);
		if(forceRefresh)
		{
			XmlFiles.invalidCache(fileName);
		}

		WebRequestTask task = new WebRequestTask("com.bridenix.bee.task.ui.publish.services.PROJECT");
		if(task != null)
		{
			submit(task);

			task.setParser(new ProjectListParser());
			task.addListener(listener);
			task.execute(new String[] { ApiUrls.defaultProjectUrl(), null, fileName });
		}
	}

	protected void storeProject(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			projectGroup = g;
		}
	}
	
	/**
	 * Profession list from assets. findProfessionTypeGroup reads it by category and group id.
	 */
	protected void loadProfession(Context context)
	{
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getProfessionXmlName(context), new ProfessionListParser());
		storeProfession(result);
	}

	protected void storeProfession(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.professionGroup = g;
		}
	}

	
	/**
	 * Price unit list from assets, parsed by PriceUnitListParser.
	 */
	protected void loadPriceUnit(Context context)
	{
		CodedResult result = (CodedResult) readAssetData(context, XmlFiles.getPriceUnitXmlName(context), new PriceUnitListParser());
		storePriceUnit(result);
	}
	
	protected void storePriceUnit(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			this.priceUnitGroup = g;
		}
	}

	public ElementGroup2 createEmptyGroup()
	{
		return null;
	}
	/**
	 * Opens the named asset, parses it with the given parser and always closes the stream in
	 * finally. With a null parser, a missing asset, an IOException or an OutOfMemoryError it
	 * returns null, and every store method accepts null.
	 */
	protected DataResponse readAssetData(Context context, String name, DataParser parser)
	{
		DataResponse d = null;
		if(parser != null)
		{
			InputStream is = null;
			try
			{
				is = context.getResources().getAssets().open(name);
				// The parser reads straight from the open asset stream. The stream must stay open
				// until parse returns.
				d = parser.parse(is);
			}
			catch(OutOfMemoryError ome)
			{
				ome.printStackTrace();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				// is is null when open itself failed, so close is attempted only on a stream that
				// was really opened.
				if(is != null)
				{
					try
					{
						is.close();
					}
					catch(IOException ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
		return d;
	}
	protected void dispatchResult(DataRequest request, CodedResult data)
	{
		// Routes a finished request by its task name to one store method. A name with no branch
		// here is silently dropped.
		String taskName = request.getTaskName();
		
		// The constant is on the left of equals, so a null task name just matches nothing.
		if("com.bridenix.bee.task.ui.HOME".equals(taskName))
		{
			storeHome(data);
		}
		else if("com.bridenix.bee.task.ui.publish.needs.TYPE_EXIST".equals(taskName))
		{
			storeNeedsTypeExist(data);
		}
		else if("com.bridenix.bee.task.ui.publish.needs.TYPE".equals(taskName))
		{
			storeNeedsType(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.TYPE".equals(taskName))
		{
			storeServicesType(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.ROLELIST".equals(taskName))
		{
			storeRoleList(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.EDUCATION".equals(taskName))
		{
			storeEducation(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.CERT_OP".equals(taskName))
		{
			storeCertOp(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.CERT_LIST".equals(taskName))
		{
			storeCertList(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.BRAND".equals(taskName))
		{
			storeBrand(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.COMPANY".equals(taskName))
		{
			storeCompany(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.LEVEL".equals(taskName))
		{
			storeLevel(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.PROJECT".equals(taskName))
		{
			storeProject(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.PROFESSION".equals(taskName))
		{
			storeProfession(data);
		}
		else if("com.bridenix.bee.task.ui.publish.services.PRICE_UNIT".equals(taskName))
		{
			storePriceUnit(data);
		}
	}
	
	@Override
	public void onFinish(DataRequest req, int code, DataResponse data)
	{
		// success
		if(code == 0)
		{
			// Only a success code with a CodedResult payload is stored; other payload types and
			// all failure codes leave the fields untouched.
			if(data instanceof CodedResult)
			{
				dispatchResult(req, (CodedResult) data);
			}
		}
		// The store step runs before the base class's onFinish, so the field already holds the new
		// group by the time that call starts.
		super.onFinish(req, code, data);
	}
	protected void storeRoleList(CodedResult result)
	{
		ElementGroup2 g = null;
		if(result != null)
		{
			g = (ElementGroup2) result.getData();
		}
		if(g != null && !g.isEmpty())
		{
			// Like the other stores, it replaces the role list only with a non-empty group.
			this.roleListGroup = g;
		}
	}
}
