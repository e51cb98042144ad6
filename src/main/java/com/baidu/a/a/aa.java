/*
 * Builds a map overlay from transit itineraries. Each accepted route is expanded into marker
 * nodes: origin, the boarding and alighting stop of each leg, and destination. The nodes are
 * converted into overlay items and handed to the base class. a() creates the layer on the panel. A
 * tap passes the item to the panel's controller and shows its text in a toast. k() returns a
 * string computed from all stored itineraries.
 */
package com.baidu.a.a;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.map.search.RouteCourse;
import com.baidu.map.search.RouteItinerary;
import com.baidu.map.search.RouteLeg;
import com.baidu.map.search.RouteNode;
import com.baidu.platform.comapi.geo.GeoPoint;

import java.util.ArrayList;

//公交路线图层
public class aa extends d {

    /**
     * Marker nodes of every added route, kept in insertion order. Node i here becomes overlay item
     * i.
     */
    private ArrayList<ac> e = null;
    private i f = null;
    /**
     * Every itinerary accepted by a(RouteItinerary), collected across calls.
     */
    public ArrayList<RouteItinerary> b = null;
    private Context g = null;
    private int h = 1;
    private String i = null;
    private com.baidu.platform.comapi.map.z j = null;

    public aa(Activity activity, i panel) {
        super(null, panel);
        c = 28;
        g = activity;
        this.f = panel;
        e = new ArrayList<ac>();
        b = new ArrayList<RouteItinerary>();
    }

    /**
     * Rebuilds the item list from all nodes, not only the new ones, so the base class always
     * receives the complete set.
     */
    private void l() {
        ArrayList<p> overlays = new ArrayList<p>();
        for (int i = 0; i < this.h(); i++) {
            p item = this.c(i);
            overlays.add(item);
        }
        super.a(overlays);
    }

    @Override
    void a() {
    	j = new com.baidu.platform.comapi.map.z(12);

        d_3 = f.a("default");
        // A zero handle from the panel means the layer could not be created, and this is treated
        // as fatal.
        if (d_3 == 0) {
            throw new RuntimeException("can not create transit layer.");
        }
        f.a(d_3, j);
    }

    public void a(RouteItinerary route) {
        // Null routes, and routes with neither legs nor courses, are ignored and leave all state
        // unchanged.
        if (route == null)
            return;
        int legLength = route.getLegCount();
        int courseLength = route.getCourseCount();
        if (legLength == 0 && courseLength == 0)
            return;
        b.add(route);
        GeoPoint pt = route.getOrigin();
        if (pt != null) {
            ac node = new ac(this);
            node.b = pt;
            // c is 0 for the origin and 1 for the destination, which sets them apart from leg
            // stops.
            node.c = 0;
            e.add(node);
        }

        for (int i = 0; i < legLength; i++) {
            RouteLeg leg = route.getLeg(i);
            ac nodeOnBus = new ac(this);
            RouteNode stop = leg.getFrom();
            nodeOnBus.b = stop.point;
            nodeOnBus.a = "在" + stop.name + "上车，乘坐" + leg.getSummary() + "经过"
                    + String.valueOf(leg.getStopCount()) + "站";

            // On the first leg, the boarding text is also copied onto the node added just before
            // it. That is the origin when the route has one; otherwise it is the last node of an
            // earlier route, if there is one.
            if (i == 0 && e.size() > 0) {
                ac n = e.get(e.size() - 1);
                n.a = nodeOnBus.a;
            }

            // A leg's boarding and alighting nodes share the same c, 2 or 4, chosen by leg.getMode().
            if (leg.getMode() == 0) {
                nodeOnBus.c = 2;
            } else {
                nodeOnBus.c = 4;
            }
            e.add(nodeOnBus);

            leg = route.getLeg(i);
            ac nodeOffBus = new ac(this);
            stop = leg.getTo();
            nodeOffBus.b = stop.point;
            nodeOffBus.a = "在" + stop.name + "下车";
            // 添加公交详情
            for (int j = 0; j < courseLength; j++) {
                RouteCourse course = route.getCourse(j);
                if (course.getIndex() == i) {
                    nodeOffBus.a += ("," + course.getText());
                    break;
                }
            }

            if (leg.getMode() == 0) {
                nodeOffBus.c = 2;
            } else {
                nodeOffBus.c = 4;
            }
            e.add(nodeOffBus);
        }
        pt = route.getDestination();
        if (pt != null) {
            ac node = new ac(this);
            node.b = pt;
            node.c = 1;
            e.add(node);
        }

        // Nodes are appended first. Then the whole overlay list is rebuilt and the summary string
        // is recomputed from all routes so far.
        l();
        i = com.baidu.a.b.aa.a(b);
    }

    // 响应item 点击
    @Override
    protected boolean b(int i) {
        // The item's first field goes to the panel controller before the toast. The base class
        // handler still runs, and the tap is always reported as handled.
        p item = this.a(i);
        f.getController().a(item.a);
        if (item != null && item.b != null) {
            Toast.makeText(g, item.b, Toast.LENGTH_LONG).show();
        }
        super.b(i);
        return true;
    }

    @Override
    protected p c(int i) {
        ac node = e.get(i);
        // Builds a fresh item from node i's point and text, with null as the third value. i must
        // lie in 0..h()-1.
        p item = new p(node.b, node.a, null);
        return item;
    }

    @Override
    public int h() {
        return e == null ? 0 : e.size();
    }

    public com.baidu.platform.comapi.map.z j() {
        return j;
    }

    /**
     * Summary from the last accepted route's recomputation; null until a route is accepted.
     */
    String k() {
        return i;
    }

}
