package unnamed;

/** Part of a legacy response; no caller reads its fields yet. */
public class ConstantTextV1 {
}
