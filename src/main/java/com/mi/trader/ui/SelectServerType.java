package com.mi.trader.ui;

/**
 * MT4管理中的添加账号：与NewAddMt4相同的服务类型选择，绑定成功后以结果1返回让Mt4Manager刷新。
 */
public class SelectServerType extends NewAddMt4 {
}
