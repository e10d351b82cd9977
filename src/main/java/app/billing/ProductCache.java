package app.billing;

import java.util.ArrayList;
import java.util.List;

import m.m_2;

/** The product details of the last query; read and written under the ProductCache class lock. */
public final class ProductCache {

    public static final List<m_2> products = new ArrayList<>();
}
