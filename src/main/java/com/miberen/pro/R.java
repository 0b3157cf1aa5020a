package com.miberen.pro;

/**
 * 资源常量定义类
 * 包含所有应用使用的资源ID常量
 */
public final class R {
  
  /**
   * 私有构造函数，防止实例化
   */
  private R() {}

  /**
   * 颜色资源常量内部类
   * 包含应用中使用的所有颜色资源ID
   */
  public static final class color {

    /** 黑色 */
    public static int black = 2131099695;
    public static int purple_200 = 2131100469;
    public static int purple_500 = 2131100470;
    public static int purple_700 = 2131100471;
    public static int teal_200 = 2131100485;
    public static int teal_700 = 2131100486;
    /** 白色 */
    public static int white = 2131100491;

    /**
     * 颜色资源构造函数，防止实例化
     */
    private color() {}
  }

  /**
   * 可绘制资源常量内部类
   * 包含应用中使用的所有可绘制资源ID
   */
  public static final class drawable {

    /** 启动图标背景 */
    public static int ic_launcher_background = 2131231048;
    /** 启动图标前景 */
    public static int ic_launcher_foreground = 2131231049;
    /** JavaScript对话框背景 */
    public static int js_dialog_bg = 2131231061;
    /** 调整大小手柄背景 */
    public static int resize_handle_bg = 2131231681;
    /** 进度条进度蓝色 */
    public static int seekbar_progress_blue = 2131231683;
    /** 进度条进度绿色 */
    public static int seekbar_progress_green = 2131231684;
    /** 进度条滑块蓝色 */
    public static int seekbar_thumb_blue = 2131231685;
    /** 进度条滑块绿色 */
    public static int seekbar_thumb_green = 2131231686;
    /** 设置面板背景 */
    public static int settings_panel_bg = 2131231687;

    /**
     * 可绘制资源构造函数，防止实例化
     */
    private drawable() {}
  }

  /**
   * ID资源常量内部类
   * 包含应用中使用的所有视图ID
   */
  public static final class id {

    /** 关闭按钮 */
    public static int btn_close = 2131296545;
    /** 按钮1 */
    public static int button1 = 2131296549;
    /** 按钮2 */
    public static int button2 = 2131296550;
    /** 关闭按钮 */
    public static int close_button = 2131296589;
    public static int closexfc = 2131296591;
    /** 对话框消息 */
    public static int dialog_message = 2131296648;
    public static int drag = 2131296671;
    public static int end = 2131296686;
    public static int home = 2131296734;
    /** 关闭图标 */
    public static int iv_close = 2131296753;
    /** 浮动窗口图标 */
    public static int iv_float_icon = 2131296755;
    /** JavaScript对话框取消按钮 */
    public static int js_dialog_btn_cancel = 2131296760;
    /** JavaScript对话框确认按钮 */
    public static int js_dialog_btn_confirm = 2131296761;
    /** JavaScript对话框输入框 */
    public static int js_dialog_input = 2131296762;
    /** JavaScript对话框消息 */
    public static int js_dialog_message = 2131296763;
    /** JavaScript对话框遮罩 */
    public static int js_dialog_overlay = 2131296764;
    /** JavaScript对话框标题 */
    public static int js_dialog_title = 2131296765;
    /** 线性进度条 */
    public static int lineprogress = 2131297989;
    public static int ref = 2131298167;
    /** 调整大小手柄 */
    public static int resize_handle = 2131298170;
    /** 透明度进度条 */
    public static int seekbar_opacity = 2131298234;
    /** 设置按钮 */
    public static int settings_btn = 2131298239;
    /** 设置面板 */
    public static int settings_panel = 2131298240;
    /** 设置面板关闭按钮 */
    public static int settings_panel_close = 2131298241;
    public static int showcard = 2131298246;
    public static int showhidexfc = 2131298247;
    public static int showxfc = 2131298248;
    public static int syy = 2131298361;
    /** 透明度数值 */
    public static int tv_opacity_value = 2131298513;
    /** 文本视图 */
    public static int tv_text = 2131298517;
    /** WebView */
    public static int webview = 2131298542;
    public static int xfc_end = 2131298548;
    public static int xfc_home = 2131298549;
    public static int xfc_ref = 2131298550;
    public static int xfc_syy = 2131298551;
    public static int xfc_xyy = 2131298552;
    public static int xfckg = 2131298553;
    public static int xfcwebview = 2131298554;
    public static int xyy = 2131298555;

    /**
     * ID资源构造函数，防止实例化
     */
    private id() {}
  }

  /**
   * 布局资源常量内部类
   * 包含应用中使用的所有布局资源ID
   */
  public static final class layout {

    /** 水平按钮对话框布局 */
    public static int dialog_horizontal_buttons = 2131492956;
    /** 浮动窗口布局 */
    public static int float_window = 2131492958;
    /** 浮动窗口布局 */
    public static int layout_float_window = 2131493296;
    /** 主界面布局 */
    public static int main = 2131493303;
    public static int xfc = 2131493414;

    /**
     * 布局资源构造函数，防止实例化
     */
    private layout() {}
  }

  /**
   * 混合图标资源常量内部类
   * 包含应用中使用的所有混合图标资源ID
   */
  public static final class mipmap {

    /** 关闭图标 */
    public static int close = 2131623958;
    public static int end = 2131623959;
    /** 首页图标 */
    public static int home = 2131623960;
    /** 启动图标 */
    public static int ic_launcher = 2131623961;
    /** 圆形启动图标 */
    public static int ic_launcher_round = 2131623962;
    /** 通用图标 */
    public static int icon = 2131623963;
    public static int ref = 2131623966;
    public static int syy = 2131623967;
    public static int xyy = 2131623968;

    /**
     * 混合图标资源构造函数，防止实例化
     */
    private mipmap() {}
  }

  /**
   * 字符串资源常量内部类
   * 包含应用中使用的所有字符串资源ID
   */
  public static final class string {

    /** 应用名称 */
    public static int app_name = 2131820605;

    /**
     * 字符串资源构造函数，防止实例化
     */
    private string() {}
  }

  /**
   * 样式资源常量内部类
   * 包含应用中使用的所有样式资源ID
   */
  public static final class style {

    /** 主题样式 */
    public static int Theme_Webview = 2131886747;

    /**
     * 样式资源构造函数，防止实例化
     */
    private style() {}
  }

  /**
   * XML资源常量内部类
   * 包含应用中使用的所有XML资源ID
   */
  public static final class xml {

    /** 备份规则XML */
    public static int backup_rules = 2132017152;
    /** 数据提取规则XML */
    public static int data_extraction_rules = 2132017155;
    /** 文件路径XML */
    public static int file_paths = 2132017156;
    /** GDT文件路径XML */
    public static int gdt_file_path = 2132017157;
    /** 网络安全配置XML */
    public static int network_security_config = 2132017160;
    /** Sigmob提供者路径XML */
    public static int sigmob_provider_paths = 2132017162;

    /**
     * XML资源构造函数，防止实例化
     */
    private xml() {}
  }
}
