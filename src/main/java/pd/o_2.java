package pd;

public class o_2 {
    public static int a;
}
