package air.com.uuzu.mjhapk.A360;

/**
 * 版本号获取方法：
 * 1、打开命令行cmd
 * 2、在命令行中cd 定位到 src 目录.比如 D:\360 D\360                                           
 * 3、编译java 文件。输入 javac GetVersionCode.java 回车，那么目录下就会生成GetVersionCode.class文件                
 * 4、执行输入 java GetVersionCode 回车，就会输出版本号
 *
 */
public class GetVersionCode {

    public static void main(String args[]) {
        // The version is this literal alone; the command-line steps above only print it.
        System.out.println("4.1.0");
    }

}
