package uibk.mtk.lang;

/**
 * Something that has to compute before it is painted; MathPanel2D calls prepaintcompute() first.
 */
public interface PrepaintComputable {

    void prepaintcompute() throws Exception;
}
