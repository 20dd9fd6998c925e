package com.bridenix.bee.data.upgrade;

import java.util.ArrayList;

/**
 * 服务器提供的升级版本列表
 */
public class ApkUpgradeList extends ArrayList<ApkUpgrade> {
}
