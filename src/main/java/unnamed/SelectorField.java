package unnamed;

/** The application form's list questions; philosophy asks for the relationship goals. */
public enum SelectorField {
    height, status, faith, mother_tongue, smoking, drinking, philosophy
}
